/*
 * Robolectric tests of the home screen: tabs, gallery and camera flows into the crop screen,
 * permission requests, the popup menu, the rating dialog and the exit screen. start() grants the
 * chosen permissions, builds MainActivity from the launcher intent, and stores the controller,
 * activity and shadow that the helpers use. After a recreate, activity and shadow must be
 * refreshed. Robolectric records started intents instead of launching them, and tests take them in
 * order with getNextStartedActivity or getNextStartedActivityForResult, so each expected start is
 * consumed before the next one is checked. Rating state lives in the "app_rater" shared
 * preferences.
 */
package jaltetec.dasfac.dasfltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import jaltetec.dasfac.dasfltr.activity.CropActivity;
import jaltetec.dasfac.dasfltr.activity.ExitActivity;
import jaltetec.dasfac.dasfltr.activity.MainActivity;
import jaltetec.dasfac.dasfltr.activity.MyCreationActivity;
import jaltetec.dasfac.dasfltr.activity.PrivacyPolicyActivity;
import jaltetec.dasfac.dasfltr.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String CAMERA = Manifest.permission.CAMERA;
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowActivity shadow;

    /** Starts the home screen from the launcher intent with the given permissions granted. */
    private void start(String... granted) {
        // FileProvider caches the storage root of the first test run; every test has its own.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Only the listed permissions are granted, so start() with no arguments leaves storage and
        // camera ungranted and each action must ask first.
        shadowOf(app).grantPermissions(granted);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create through resume and makes the window visible, so views can be clicked
        // straight away.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        shadow = shadowOf(activity);
    }

    private void click(int id) {
        // SystemClock.sleep moves Robolectric's clock ahead one second, so taps in a row are
        // always a second apart.
        SystemClock.sleep(1000);
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shown(int id) {
        // Checks only the view's own visibility flag, unlike isShown, which also requires visible
        // ancestors.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Writes a PNG of the given size (or {@code junk} bytes when w is 0) and returns its file. */
    private File image(String name, int w, int h) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(f)) {
            // When w is 0 the file holds the four ASCII bytes of "junk", so it exists but cannot
            // be decoded, and h is ignored.
            if (w == 0) out.write("junk".getBytes());
            else Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps Gallery, checks the picker and answers it with {@code picked}. */
    private void pick(Intent picked) {
        click(R.id.Gallery);
        IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(Constant.RESULT_CODE_GALLERY, chooser.requestCode);
        Intent pickIntent = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        assertEquals("image/*", pickIntent.getType());
        // The result is delivered to onActivityResult under the chooser's request code, and picked
        // may be null to model a pick with no data.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, picked);
        idle();
    }

    private Intent nextStarted(Class<?> type) {
        // Takes the next recorded start and checks that it targets the given activity class.
        Intent next = shadow.getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void startShowsHomeAndResumeClearsTabs() {
        start(STORAGE);
        assertTrue(activity.findViewById(R.id.fab).isShown());
        assertTrue(activity.findViewById(R.id.cvPopupmenu).isShown());
        // No tab marker shows at start, a Gallery tap shows selected1 and selected4, and a
        // pause-resume cycle hides them again.
        assertFalse(shown(R.id.selected1) || shown(R.id.selected2));
        click(R.id.Gallery);
        assertTrue(shown(R.id.selected1) && shown(R.id.selected4));
        controller.pause().resume();
        assertFalse(shown(R.id.selected1) || shown(R.id.selected4));
    }

    @Test
    public void galleryPickOpensCrop() throws Exception {
        start(STORAGE);
        Uri uri = Uri.fromFile(image("pick.png", 120, 80));
        pick(new Intent().setData(uri));
        Intent crop = nextStarted(CropActivity.class);
        assertEquals(uri, crop.getParcelableExtra("ImageUri"));
        // The picked Uri is passed through unchanged, and "from" 2 marks a gallery pick.
        assertEquals(2, crop.getIntExtra("from", 0));
    }

    @Test
    public void largeImageIsDownscaledBeforeCrop() throws Exception {
        // Inline AsyncTask work makes the downscale finish before the crop intent is checked.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        start(STORAGE);
        pick(new Intent().setData(Uri.fromFile(image("wide.png", 6000, 30))));
        idle();
        Uri saved = nextStarted(CropActivity.class).getParcelableExtra("ImageUri");
        File expected = new File(app.getExternalFilesDir(null), "cache/Sample.jpg");
        assertEquals(Uri.fromFile(expected), saved);
        Bitmap small = BitmapFactory.decodeFile(expected.getPath());
        // Worked numbers: the 6000x30 image has its width capped at 4096, and the height scales by
        // the same factor, 30 * 4096 / 6000 = 20.48, stored as 20.
        assertEquals(4096, small.getWidth());
        assertEquals(20, small.getHeight());
    }

    @Test
    public void badPicksAreRejected() throws Exception {
        start(STORAGE);
        // The file is a real PNG, so only its upper-case .GIF name leads to the rejection.
        pick(new Intent().setData(Uri.fromFile(image("anim.GIF", 10, 10))));
        assertEquals("Gif not supported", ShadowToast.getTextOfLatestToast());
        pick(null);
        assertEquals("No photo found!", ShadowToast.getTextOfLatestToast());
        // The junk bytes cannot be decoded, which gives a different message from the missing-data
        // case.
        pick(new Intent().setData(Uri.fromFile(image("broken.jpg", 0, 0))));
        assertEquals("Image not supported", ShadowToast.getTextOfLatestToast());
        // A provider without a DATA column gives no file path.
        File shared = new File(app.getExternalFilesDir(null), "shared.png");
        // Moving the file into the external files folder lets the app's FileProvider build a
        // content Uri for it.
        image("shared.png", 10, 10).renameTo(shared);
        pick(new Intent().setData(FileProvider.getUriForFile(app, app.getPackageName() + ".provider", shared)));
        assertEquals("Image not supported", ShadowToast.getTextOfLatestToast());
        // The next recorded start is a chooser, not the crop screen.
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void cameraPhotoOpensCrop() throws Exception {
        start(STORAGE, CAMERA);
        click(R.id.fab);
        IntentForResult capture = shadow.getNextStartedActivityForResult();
        // The fab starts an image capture for a result with the camera request code, handing the
        // camera a Uri from the app's provider authority.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(Constant.RESULT_CODE_CAMERA, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("jaltetec.dasfac.dasfltr.provider", output.getAuthority());
        // The system may recreate the home screen while the camera is open.
        activity = controller.recreate().get();
        shadow = shadowOf(activity);
        // The camera app writes the photo through the handed Uri.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result carries no data intent, yet the crop screen gets the handed Uri, so
        // the screen keeps that Uri across recreation.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();
        Intent crop = nextStarted(CropActivity.class);
        assertEquals(output, crop.getParcelableExtra("ImageUri"));
        // "from" 1 marks a camera photo, against 2 for a gallery pick.
        assertEquals(1, crop.getIntExtra("from", 0));
    }

    @Test
    public void myCreationTabOpensCreations() {
        start(STORAGE);
        click(R.id.my_creation);
        assertTrue(shown(R.id.selected2) && shown(R.id.selected6));
        // The creations tab shows selected2 and selected6 and starts MyCreationActivity with
        // "fromMain" set to "yes".
        assertEquals("yes", nextStarted(MyCreationActivity.class).getStringExtra("fromMain"));
    }

    /** Checks the last permission request and answers it with {@code result} for each permission. */
    private void answer(int expectedCode, int result, String... expectedPerms) {
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(expectedCode, request.requestCode);
        // Joining both lists with commas compares them in order, so permissions requested in a
        // different order fail the check.
        assertEquals(String.join(",", expectedPerms), String.join(",", request.requestedPermissions));
        // Robolectric records requestPermissions as a started activity with
        // ACTION_REQUEST_PERMISSIONS, which is taken here and answered through receiveResult.
        Intent asked = shadow.getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        int[] results = new int[expectedPerms.length];
        java.util.Arrays.fill(results, result);
        // Granting on the app shadow before the answer lets any permission check made during the
        // result see the grant.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(expectedPerms);
        // The result intent carries the names and results extras as the system permission screen
        // would, and Activity turns them into onRequestPermissionsResult.
        shadow.receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, expectedPerms)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle();
    }

    @Test
    public void missingPermissionsAreAskedThenActionRuns() {
        start();
        click(R.id.Gallery);
        // The tab marker shows even though the action itself waits for the permission.
        assertTrue(shown(R.id.selected1));
        answer(Constant.RC_GALLERY, PackageManager.PERMISSION_GRANTED, STORAGE);
        assertEquals(Constant.RESULT_CODE_GALLERY, shadow.getNextStartedActivityForResult().requestCode);

        // Storage is revoked so the creations tab has to ask again.
        shadowOf(app).denyPermissions(STORAGE);
        click(R.id.my_creation);
        assertTrue(shown(R.id.selected2));
        answer(Constant.RC_MY_CREATION, PackageManager.PERMISSION_GRANTED, STORAGE);
        nextStarted(MyCreationActivity.class);

        click(R.id.fab);
        // The camera request lists storage and camera, in that order, and both are answered with
        // the same result.
        answer(Constant.RC_CAMERA, PackageManager.PERMISSION_GRANTED, STORAGE, CAMERA);
        assertEquals(Constant.RESULT_CODE_CAMERA, shadow.getNextStartedActivityForResult().requestCode);

        // A cancelled request comes back with empty arrays and starts nothing.
        shadow.clearNextStartedActivities();
        for (int code : new int[]{Constant.RC_GALLERY, Constant.RC_CAMERA, Constant.RC_MY_CREATION}) {
            // Empty arrays stand for a cancelled request, and none of the three codes may start
            // anything for them.
            activity.onRequestPermissionsResult(code, new String[0], new int[0]);
        }
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void deniedPermissionOffersAppSettings() {
        start();
        click(R.id.fab);
        answer(Constant.RC_CAMERA, PackageManager.PERMISSION_DENIED, STORAGE, CAMERA);
        // A denied answer shows a dialog whose positive button leads to the app's page in system
        // settings.
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent open = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.getAction());
        // The settings intent's data is "package:" plus the app's package name.
        assertEquals("package:" + app.getPackageName(), open.getDataString());
    }

    private void menu(int itemId) {
        click(R.id.cvPopupmenu);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's item listener is called directly with the item found by id, just as a tap on
        // that item would be handled.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    @Test
    public void menuItems() {
        start();
        menu(R.id.rates_us);
        Dialog rate = ShadowDialog.getLatestDialog();
        // The never button stays hidden when the rating dialog is opened from the menu.
        assertEquals(View.GONE, rate.findViewById(R.id.never).getVisibility());
        rate.findViewById(R.id.rate_now).performClick();
        // Tapping rate now stores 2 under rate_count and opens the store through a market Uri.
        assertEquals(2, app.getSharedPreferences("app_rater", 0).getInt("rate_count", 0));
        assertEquals("market://details?id=" + app.getPackageName(), shadow.getNextStartedActivity().getDataString());
        // Without a market app the store page opens on the web.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        menu(R.id.rates_us);
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_now).performClick();
        assertEquals(web.getData(), shadow.getNextStartedActivity().getData());
        // Switched off again so the later menu items are not affected.
        shadowOf(app).checkActivities(false);

        menu(R.id.share_app);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with a store link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + app.getPackageName()));

        menu(R.id.privacy_policy);
        Intent privacy = nextStarted(PrivacyPolicyActivity.class);
        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        TextView text = policy.findViewById(R.id.tvPrivacyPolicy);
        // The privacy screen shows the text from home_privacy_policy_text.
        assertEquals(app.getString(R.string.home_privacy_policy_text), text.getText().toString());
    }

    @Test
    public void backShowsRatingOnceThenExitScreen() {
        start();
        activity.onBackPressed();
        idle();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // The first back press shows the rating dialog with the never button visible.
        assertTrue(rate.findViewById(R.id.never).isShown());
        rate.findViewById(R.id.remindme).performClick();
        // Remind me closes the dialog without starting anything, and the next back press opens the
        // exit screen.
        assertNull(shadow.getNextStartedActivity());
        activity.onBackPressed();
        idle();
        Intent exit = nextStarted(ExitActivity.class);

        ExitActivity no = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        assertEquals(app.getString(R.string.do_you_want_to_exit_app),
                ((TextView) no.findViewById(R.id.txt_msg)).getText().toString());
        no.findViewById(R.id.linear_exit_no).performClick();
        assertTrue(no.isFinishing());
        // No finishes the exit screen and starts nothing.
        assertNull(shadowOf(no).getNextStartedActivity());
        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        yes.findViewById(R.id.linear_exit_yes).performClick();
        assertTrue(yes.isFinishing());
        // Yes finishes it and starts an intent with the home category.
        assertTrue(shadowOf(yes).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void ratingNeverAgainLeadsBackToExitScreen() {
        SharedPreferences.Editor prefs = app.getSharedPreferences("app_rater", 0).edit();
        // never_count is set to 3 before the screen starts so that this back press shows the
        // rating dialog.
        prefs.putInt("never_count", 3).commit();
        start();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.never).performClick();
        // Never stores do_not_show_again as true.
        assertTrue(app.getSharedPreferences("app_rater", 0).getBoolean("do_not_show_again", false));
        // With the counters back in range, the stored choice alone keeps the dialog away.
        prefs.putInt("never_count", 1).putLong("first_launch_date_time", 0).commit();
        activity.onBackPressed();
        idle();
        // The back press now goes straight to the exit screen without the rating dialog.
        nextStarted(ExitActivity.class);
    }
}
