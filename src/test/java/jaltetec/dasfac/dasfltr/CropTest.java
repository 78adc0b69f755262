/*
 * Robolectric tests drive the crop screen and the editor's crop tool end to end, then decode the
 * image file each one writes. Each test writes a picture to disk and starts an activity with an
 * intent that points at it. It taps views by id, drains the paused main looper after each tap so
 * posted work runs, and checks the saved file's size and colours. The crop save writes to the
 * working image path from StorageUtills, and the editor test also opens from that file.
 * RealMediaBitmap replaces MediaStore bitmap loading so the crop screen gets the real stripes.
 */
package jaltetec.dasfac.dasfltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import jaltetec.dasfac.dasfltr.activity.CropActivity;
import jaltetec.dasfac.dasfltr.activity.EditActivity;
import jaltetec.dasfac.dasfltr.fragment.CropFragment;
import jaltetec.dasfac.dasfltr.utils.StorageUtills;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class CropTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private File workingImage() {
        // A new StorageUtills is built on each call. The save test compares the File from two
        // separate calls with equals, so the same arguments must give an equal path.
        return new StorageUtills(context).storeToDirectory("image", "bg.jpg");
    }

    /** A 300x200 JPEG in three upright stripes: red, green, blue from left to right. */
    private File writeStripes(File file) throws Exception {
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        Paint p = new Paint();
        for (int i = 0; i < 3; i++) {
            p.setColor(colors[i]);
            // Stripe i covers x from i*100 to i*100+100 over the full height. For example, i = 1
            // paints green over x 100..200.
            c.drawRect(i * 100, 0, i * 100 + 100, 200, p);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 100 can still shift colours slightly, which is why assertColor
            // allows a tolerance instead of exact equality.
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static void assertColor(int expected, int actual) {
        // Each channel may differ by at most 39, and the actual colour in hex becomes the failure
        // message. For example, expected red (255,0,0) accepts (230,20,10) but rejects (200,0,0).
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    private static void idle() {
        // Runs the tasks queued on the paused main looper without moving the clock, so the results
        // of a tap's posted work are visible before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Decodes as Android does; Robolectric's own MediaStore shadow returns a blank 100x100 bitmap. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws Exception {
            // Opening through the ContentResolver lets file Uris work, and try-with-resources
            // closes the stream after decoding. For a file that does not exist, openInputStream
            // throws and the exception leaves this method, which the unreadable-picture test
            // relies on.
            try (InputStream in = cr.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** Rotate right then 1:1: the largest centred square of the turned 200x300 image is saved. */
    @Test
    @Config(shadows = RealMediaBitmap.class)
    public void cropScreenSavesRotatedRatioRegionAndOpensEditor() throws Exception {
        // The picked picture lives in the cache folder, apart from the working image, so the final
        // decode sees only what the save wrote.
        File picked = writeStripes(new File(context.getCacheDir(), "picked.jpg"));
        Intent intent = new Intent(context, CropActivity.class);
        intent.putExtra("ImageUri", Uri.fromFile(picked));
        // "from" 2 is the value the home screen sends for a gallery pick, as HomeScreenTest
        // checks.
        intent.putExtra("from", 2);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Order matters: open the rotate panel, rotate, switch to the crop panel, then choose 1:1.
        // Draining after each tap lets each panel switch finish before the next tap.
        for (int id : new int[]{R.id.Rotate_fm, R.id.rotate2, R.id.Crop_fm, R.id.scale_1to1}) {
            activity.findViewById(id).performClick();
            idle();
        }
        // Save is a menu item, not a view, so it is clicked through the activity shadow.
        shadowOf(activity).clickMenuItem(R.id.cropSave);
        idle();

        Bitmap saved = BitmapFactory.decodeFile(workingImage().getPath());
        assertEquals(200, saved.getWidth());
        assertEquals(200, saved.getHeight());
        // Turned clockwise the stripes lie red, green, blue from top; the square spans rows 50-250.
        assertColor(Color.RED, saved.getPixel(100, 20));
        assertColor(Color.GREEN, saved.getPixel(100, 100));
        assertColor(Color.BLUE, saved.getPixel(100, 180));
        // Robolectric records the started intent without launching EditActivity, so only the
        // intent's target and extras are checked.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        // The path travels as a Serializable File extra under "imgPath", the same key the editor
        // test uses to open EditActivity.
        assertEquals(workingImage(), next.getSerializableExtra("imgPath"));
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = RealMediaBitmap.class)
    public void unreadablePictureClosesTheCropScreen() {
        Intent intent = new Intent(context, CropActivity.class);
        // The file is never written, so opening its Uri fails inside the crop screen.
        intent.putExtra("ImageUri", Uri.fromFile(new File(context.getCacheDir(), "gone.jpg")));
        // setup runs create through resume, and the failure shows during that, so no taps are
        // needed before the checks.
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        assertEquals("Image not supported", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** Tools opens the crop tool on the working image; a 1:1 save reaches the edit screen. */
    @Test
    public void editorCropToolSavesIntoWorkingImage() throws Exception {
        // AsyncTask work runs inline on the calling thread, so the editor's background work
        // finishes within the test.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // The stripes go straight into the working image, because the editor opens from that file.
        writeStripes(workingImage());
        EditActivity activity = Robolectric.buildActivity(EditActivity.class,
                new Intent(context, EditActivity.class).putExtra("imgPath", workingImage())).setup().get();
        idle();
        activity.findViewById(R.id.tools).performClick();
        idle();
        // The crop tool is a fragment, found by its TAG in the activity's fragment manager.
        Fragment crop = activity.getSupportFragmentManager().findFragmentByTag(CropFragment.TAG);
        crop.getView().findViewById(R.id.scale_1to1).performClick();
        crop.getView().findViewById(R.id.save_img).performClick();
        idle();

        Bitmap saved = BitmapFactory.decodeFile(workingImage().getPath());
        // Only squareness is checked, not a side length.
        assertEquals(saved.getWidth(), saved.getHeight());
        // The shown bitmap matching the saved file's size shows that the editor displays the
        // cropped result after saving.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img)).getDrawable()).getBitmap();
        assertEquals(saved.getWidth(), shown.getWidth());
        assertEquals(saved.getHeight(), shown.getHeight());
        // Once saved, the crop fragment is gone and the tools button is enabled again.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(CropFragment.TAG));
        assertTrue(activity.findViewById(R.id.tools).isEnabled());
    }
}
