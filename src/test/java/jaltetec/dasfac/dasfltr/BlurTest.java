/*
 * Exercises the blur tool end to end under Robolectric, plus BlurView.doBlur on its own. openBlur
 * writes a striped working image, opens the edit screen with it and clicks Blur. Each screen test
 * then clicks or touches inside the blur fragment, saves, and reads the picture back from the same
 * working file. The test judges sharpness by counting grey pixels along a row, since sharp stripes
 * are grey only at their edges.
 */
package jaltetec.dasfac.dasfltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import jaltetec.dasfac.dasfltr.activity.EditActivity;
import jaltetec.dasfac.dasfltr.fragment.BlurFragment;
import jaltetec.dasfac.dasfltr.utils.StorageUtills;
import jaltetec.dasfac.dasfltr.view.BlurView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class BlurTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * storeToDirectory creates the folder if needed; openBlur writes this file and save reads it
     * back.
     */
    private final File work = new StorageUtills(app).storeToDirectory(app.getString(R.string.image), app.getString(R.string.bgname));
    private EditActivity edit;
    private View blur;

    /** Writes a working image of 16 px black and white stripes, opens the edit screen and clicks Blur. */
    private void openBlur() throws Exception {
        // Makes AsyncTask work run at once on the calling thread instead of waiting on a
        // background executor.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Bitmap b = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 320; y++) {
                // Columns 0–15 are black, 16–31 white, and so on. For example, x = 21 gives 21 /
                // 16 % 2 = 1, so white; every row crosses 19 edges.
                b.setPixel(x, y, x / 16 % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        try (FileOutputStream out = new FileOutputStream(work)) {
            // PNG is lossless, so the test image starts with only pure black and white.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        edit = Robolectric.buildActivity(EditActivity.class, new Intent(app, EditActivity.class).putExtra("imgPath", work)).setup().visible().get();
        idle();
        edit.findViewById(R.id.Blur).performClick();
        idle();
        blur = ((BlurFragment) edit.getSupportFragmentManager().findFragmentByTag(BlurFragment.TAG)).getView();
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void click(int id) {
        blur.findViewById(id).performClick();
        idle();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now and meta state is 0. Coordinates are in the view's
        // own frame because the event goes straight to the view.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private Bitmap save() {
        click(R.id.ivSaveBlur);
        // The checks read the result from the working image file, so they hold only if saving
        // writes it there.
        return BitmapFactory.decodeFile(work.getPath());
    }

    /** How many of the 41 pixels of row y centred on x are grey, neither near black nor near white. */
    private static int greys(Bitmap b, int x, int y) {
        int n = 0;
        // Covers x − 20 to x + 20 (41 pixels), which always spans two or three stripe edges. The
        // red channel stands for grey level because the stripes are black and white.
        for (int i = x - 20; i <= x + 20; i++) {
            int r = Color.red(b.getPixel(i, y));
            n += r > 40 && r < 215 ? 1 : 0;
        }
        return n;
    }

    /** Sharp stripes are grey only at their edges; blurred ones mostly. */
    private static void assertSharp(boolean sharp, Bitmap b, int x, int y) {
        int n = greys(b, x, y);
        // Sharp means fewer than 12 greys; blurred means more than 20, which is over half the
        // window.
        assertTrue(n + " greys at " + x + "," + y, sharp ? n < 12 : n > 20);
    }

    @Test
    public void radialBlurKeepsCentredCircleSharp() throws Exception {
        openBlur();
        Bitmap b = save();
        assertSharp(true, b, b.getWidth() / 2, b.getHeight() / 2);
        // The point (21, 5) lies near the top left corner, outside any centred circle, and x = 21
        // keeps the window inside the image (from 1 to 41).
        assertSharp(false, b, 21, 5);
        assertSharp(false, b, b.getWidth() - 21, b.getHeight() - 5);
    }

    @Test
    public void focalCircleFollowsTheFinger() throws Exception {
        openBlur();
        click(R.id.Focal_blur);
        View overlay = blur.findViewById(R.id.circleOverlayBlurView);
        int w = overlay.getWidth(), h = overlay.getHeight();
        touch(overlay, MotionEvent.ACTION_DOWN, w / 2f, h / 2f);
        // The circle ends where the finger left it, a fifth of the way across and down. The sharp
        // check below uses the same fraction of the saved picture.
        touch(overlay, MotionEvent.ACTION_MOVE, w / 5f, h / 5f);
        touch(overlay, MotionEvent.ACTION_UP, w / 5f, h / 5f);
        Bitmap b = save();
        assertSharp(true, b, b.getWidth() / 5, b.getHeight() / 5);
        assertSharp(false, b, b.getWidth() * 3 / 4, b.getHeight() * 3 / 4);
    }

    @Test
    public void customStrokeBlursWhereItPassedAndUndoTakesItBack() throws Exception {
        openBlur();
        click(R.id.Custom_blur);
        View scratch = blur.findViewById(R.id.scratch_view);
        int w = scratch.getWidth(), h = scratch.getHeight();
        // Draws two full-width strokes, one at a quarter and one at three quarters of the height.
        for (float y : new float[]{h / 4f, h * 3 / 4f}) {
            touch(scratch, MotionEvent.ACTION_DOWN, 10, y);
            touch(scratch, MotionEvent.ACTION_MOVE, w - 10, y);
            touch(scratch, MotionEvent.ACTION_UP, w - 10, y);
        }
        // The checks expect undo to take back the later stroke, at three quarters, and keep the
        // first.
        click(R.id.ivUndo);
        Bitmap b = save();
        int x = b.getWidth() / 2, hb = b.getHeight();
        assertSharp(false, b, x, hb / 4);
        // No stroke passed the middle row, so it stays sharp.
        assertSharp(true, b, x, hb / 2);
        assertSharp(true, b, x, hb * 3 / 4);
    }

    @Test
    public void saveShowsTheResultOnTheEditScreen() throws Exception {
        openBlur();
        Bitmap saved = save();
        assertNull(edit.getSupportFragmentManager().findFragmentByTag(BlurFragment.TAG));
        assertTrue(edit.findViewById(R.id.Blur).isEnabled());
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.img)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(saved));
        assertSharp(false, shown, 21, 5);
    }

    @Test
    public void doBlurWeighsNeighboursUpToTheRadius() {
        Bitmap dot = Bitmap.createBitmap(9, 1, Bitmap.Config.ARGB_8888);
        dot.eraseColor(Color.BLACK);
        dot.setPixel(4, 0, Color.WHITE);
        // A radius below 1 returns null.
        assertNull(BlurView.doBlur(dot, 0, false));
        Bitmap out = BlurView.doBlur(dot, 2, false);
        // Weights 1 2 3 2 1 out of 9 along the row; the single row repeats vertically.
        int[] want = {0, 0, 255 / 9, 2 * 255 / 9, 3 * 255 / 9, 2 * 255 / 9, 255 / 9, 0, 0};
        for (int x = 0; x < 9; x++) {
            assertEquals(want[x], Color.red(out.getPixel(x, 0)));
        }
        // Without canReuseInBitmap the input keeps its pixels.
        assertEquals(Color.WHITE, dot.getPixel(4, 0));
        // With canReuseInBitmap the same bitmap object comes back.
        assertSame(dot, BlurView.doBlur(dot, 2, true));
    }
}
