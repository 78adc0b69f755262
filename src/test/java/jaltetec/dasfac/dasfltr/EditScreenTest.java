/*
 * Robolectric tests of the edit screen: showing the working image, saving the composed picture
 * into a preview, tool opening, back confirmation and the preview screen. open() writes a red
 * 200x100 JPEG to the working-image path and starts EditActivity with that File as "imgPath".
 * idle(ms) advances the paused main-looper clock so delayed posts, such as the step that starts
 * the preview 500 ms after saving, can run. saved() lists the folder named after the app, so the
 * number of files there counts finished saves.
 */
package jaltetec.dasfac.dasfltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import jaltetec.dasfac.dasfltr.activity.EditActivity;
import jaltetec.dasfac.dasfltr.activity.PreviewActivity;
import jaltetec.dasfac.dasfltr.fragment.CropFragment;
import jaltetec.dasfac.dasfltr.fragment.StickerFragment;
import jaltetec.dasfac.dasfltr.utils.StorageUtills;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.android.util.concurrent.InlineExecutorService;

@RunWith(RobolectricTestRunner.class)
public class EditScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static File writeRed(File file) throws Exception {
        // A solid colour means any pixel stands for the whole image, and isRed's loose thresholds
        // absorb JPEG drift.
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** Writes a red working image and opens the edit screen as the crop screen does. */
    private EditActivity open() throws Exception {
        // The file is written before the activity is built so it exists when the screen loads it.
        File file = writeRed(new StorageUtills(app).storeToDirectory(app.getString(R.string.image), app.getString(R.string.bgname)));
        Intent intent = new Intent(app, EditActivity.class).putExtra("imgPath", file);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // idle(0) runs only the tasks already due, letting the posted loading finish without
        // moving time forward.
        idle(0);
        return activity;
    }

    private static void idle(long ms) {
        // idleFor moves the paused looper's clock forward by ms and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static boolean isRed(int c) {
        // For example, (250,10,5) counts as red, while (180,0,0) or (255,90,0) do not.
        return Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
    }

    private static void clickArrow(Toolbar toolbar) {
        // Clicks every ImageButton child of the toolbar, and the navigation arrow is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle(0);
    }

    private File[] saved() {
        // storeToDirectory is called with the placeholder name "x" only to learn the folder's
        // path. Its parent is the folder whose files are listed.
        return new StorageUtills(app).storeToDirectory(app.getString(R.string.app_name), "x").getParentFile().listFiles();
    }

    @Test
    public void openShowsTheWorkingImage() throws Exception {
        EditActivity activity = open();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img)).getDrawable()).getBitmap();
        // Size 200 and the red pixel at the centre (100,50) show that the unscaled working image
        // is on screen.
        assertEquals(200, shown.getWidth());
        assertTrue(isRed(shown.getPixel(100, 50)));
    }

    @Test
    public void saveWritesComposedJpegAndOpensPreview() throws Exception {
        EditActivity activity = open();
        // A green layer over the left half of the photo, in the text and sticker layer.
        ViewGroup layer = activity.findViewById(R.id.txt_stkr_rel);
        View green = new View(activity);
        green.setBackgroundColor(Color.GREEN);
        // The green view's size comes from the layer's laid-out size, so the layer must already be
        // measured. For example, a 400-wide layer gets a 200-wide green view over its left half.
        layer.addView(green, new ViewGroup.LayoutParams(layer.getWidth() / 2, layer.getHeight()));
        idle(0);

        shadowOf(activity).clickMenuItem(R.id.cropSave);
        // The progress dialog is checked right after the tap without idling, so it shows during
        // the click itself.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The file list is also read before any idling, so the JPEG is written during the tap,
        // ahead of the delayed step.
        File[] files = saved();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("Image_\\d+\\.jpg"));
        Bitmap out = BitmapFactory.decodeFile(files[0].getPath());
        View photo = activity.findViewById(R.id.img);
        // The output takes the photo view's size, not the 200x100 source size, so the save
        // captures the composed view.
        assertEquals(photo.getWidth(), out.getWidth());
        assertEquals(photo.getHeight(), out.getHeight());
        int y = out.getHeight() / 2;
        // The quarter-width point falls in the green left half, and the three-quarter point in the
        // red right half.
        assertTrue(Color.green(out.getPixel(out.getWidth() / 4, y)) > 200);
        assertTrue(isRed(out.getPixel(out.getWidth() * 3 / 4, y)));

        // Advancing 500 ms lets the delayed step run, which starts the preview and dismisses the
        // dialog.
        idle(500);
        // The preview start is recorded on the application shadow, not the activity's.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(files[0].getAbsolutePath(), next.getStringExtra(app.getString(R.string.filePath)));
        // This save path sends value 0, while the preview test below passes 1.
        assertEquals(0, next.getIntExtra(app.getString(R.string.value), -1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toolOpensOnThePictureAsItIsNow() throws Exception {
        // Background tasks wait, so only what the tap itself writes reaches the tool.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        EditActivity activity = open();
        ViewGroup layer = activity.findViewById(R.id.txt_stkr_rel);
        View green = new View(activity);
        green.setBackgroundColor(Color.GREEN);
        // Green covers the whole layer, so the centre of what the tool shows is green only if the
        // layer was drawn into the image the tool receives.
        layer.addView(green, new ViewGroup.LayoutParams(layer.getWidth(), layer.getHeight()));
        idle(0);

        activity.findViewById(R.id.tools).performClick();
        idle(0);
        View crop = activity.getSupportFragmentManager().findFragmentByTag(CropFragment.TAG).getView();
        // getCroppedBitmap returns what the crop view holds, and its centre pixel tells whether
        // the green layer was included.
        Bitmap shown = ((CropImageView) crop.findViewById(R.id.cropImageView)).getCroppedBitmap();
        assertTrue(Color.green(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)) > 200);
    }

    @Test
    public void secondSaveTapDoesNothing() throws Exception {
        EditActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.cropSave);
        // The second tap lands 100 ms after the first, before the 500 ms delay has passed.
        idle(100);
        shadowOf(activity).clickMenuItem(R.id.cropSave);
        idle(500);
        // One file and one started activity mean the repeated tap neither saved nor navigated
        // again.
        assertEquals(1, saved().length);
        // The first recorded start, the preview, is discarded so the next call shows that nothing
        // else was started.
        shadowOf(app).getNextStartedActivity();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void previewShowsTheFileAndGoesBack() throws Exception {
        // A finished picture is placed in the app folder under the same Image_<digits>.jpg pattern
        // a save produces.
        File file = writeRed(new StorageUtills(app).storeToDirectory(app.getString(R.string.app_name), "Image_1.jpg"));
        Intent intent = new Intent(app, PreviewActivity.class)
                .putExtra(app.getString(R.string.filePath), file.getAbsolutePath())
                .putExtra(app.getString(R.string.value), 1);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.previewImage)).getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertTrue(isRed(shown.getPixel(100, 50)));

        // The toolbar's navigation arrow finishes the preview without any confirmation.
        clickArrow(activity.findViewById(R.id.previewToolbar));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksAndOnlyOkCloses() throws Exception {
        EditActivity activity = open();
        // The edit toolbar's arrow asks for confirmation before leaving, with the message from
        // backActivityMessage.
        clickArrow(activity.findViewById(R.id.editPhototoolbar));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.backActivityMessage), shadowOf(dialog).getMessage().toString());
        // Negative dismisses the dialog and the screen stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(activity.isFinishing());

        // System back raises the same dialog, and only the positive button finishes the screen.
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoTapClosesPanelsAndToolsHoldTheBarUntilClosed() throws Exception {
        // Inline AsyncTask work lets the sticker panel's background loading finish within the
        // test.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        EditActivity activity = open();
        activity.findViewById(R.id.text).performClick();
        idle(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lltext_option).getVisibility());
        // Tapping the photo hides the open text panel and its bottom-bar marker ivtext1 at once,
        // without idling.
        activity.findViewById(R.id.img).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.lltext_option).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivtext1).getVisibility());

        activity.findViewById(R.id.face).performClick();
        // The 100 ms advance lets the sticker dialog fragment appear, and while it is open the
        // text button is disabled.
        idle(100);
        assertFalse(activity.findViewById(R.id.text).isEnabled());
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(StickerFragment.TAG))
                .getView().findViewById(R.id.ivBackSticker).performClick();
        // After the sticker back button is tapped and 100 ms pass, the text button is enabled
        // again.
        idle(100);
        assertTrue(activity.findViewById(R.id.text).isEnabled());
    }
}
