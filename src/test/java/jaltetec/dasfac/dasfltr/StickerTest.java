/*
 * Exercises the sticker dialog of the edit screen in Robolectric. open() writes a plain blue 300 x
 * 240 PNG to the working image file, starts EditActivity on it and taps the face button, which
 * shows StickerFragment; root is that dialog's view, so every v() lookup and sticker() read goes
 * through it. Tests tap grid cells to add ResizableStickerView children to the txt_stkr_rel layer,
 * drive them with synthetic touches and seek bars, and decode the saved file to check what reached
 * the picture. open() must run first in each test, since edit and root are only set there.
 */
package jaltetec.dasfac.dasfltr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import jaltetec.dasfac.dasfltr.activity.EditActivity;
import jaltetec.dasfac.dasfltr.fragment.StickerFragment;
import jaltetec.dasfac.dasfltr.utils.StorageUtills;
import jaltetec.dasfac.dasfltr.view.ResizableStickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The working image file under the image folder with the bgname name; open() writes it and the
     * save tests decode or compare it afterwards.
     */
    private final File work = new StorageUtills(app).storeToDirectory(app.getString(R.string.image), app.getString(R.string.bgname));
    private EditActivity edit;
    private View root;

    /** Opens the edit screen on a blue working image and taps face, which opens the sticker dialog. */
    private void open() throws Exception {
        // AsyncTask background work now runs inline on the calling thread, so only the results it
        // posts wait for idle().
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Bitmap b = Bitmap.createBitmap(300, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(work)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The extra carries the File object itself, which is Serializable, under imgPath.
        Intent intent = new Intent(app, EditActivity.class).putExtra("imgPath", work);
        // visible() attaches the window so views get real sizes and screen locations, which the
        // centring and handle-touch checks depend on.
        edit = Robolectric.buildActivity(EditActivity.class, intent).setup().visible().get();
        idle();
        edit.findViewById(R.id.face).performClick();
        idle();
        // Throws if the face tap did not leave a StickerFragment under its tag.
        root = dialog().getView();
    }

    /**
     * Five 50 ms steps advance the main looper clock by 250 ms, so tasks posted with a delay also
     * run, not just those already due.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private <T extends View> T v(int id) {
        return root.findViewById(id);
    }

    /** Taps the given cell of a list. */
    private void tapItem(int listId, int position) {
        RecyclerView list = v(listId);
        // Throws if the cell at that position has no bound view holder.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private ResizableStickerView sticker(int i) {
        // Children are in the order they were added, so index 0 is the first sticker tapped in.
        return (ResizableStickerView) ((ViewGroup) v(R.id.txt_stkr_rel)).getChildAt(i);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are 0 and no meta keys are held; dispatched straight to the
        // view with no parent offset, x and y reach it unchanged.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the pool once it has been dispatched.
        event.recycle();
    }

    /**
     * Loose channel bounds, so small colour shifts at edges still pass as long as the dominant
     * channel is clear.
     */
    private static boolean isGreen(int c) {
        return Color.green(c) > 150 && Color.red(c) < 100 && Color.blue(c) < 100;
    }

    private static boolean isBlue(int c) {
        return Color.blue(c) > 200 && Color.red(c) < 60 && Color.green(c) < 60;
    }

    /**
     * Null once the dialog has been dismissed, which the save and back tests check.
     */
    private StickerFragment dialog() {
        return (StickerFragment) edit.getSupportFragmentManager().findFragmentByTag(StickerFragment.TAG);
    }

    @Test
    public void dialogShowsPhotoAndFacePackAndTabsSwitchPacks() throws Exception {
        open();
        // The dialog's own preview shows the working image, so its centre pixel is blue.
        Bitmap photo = ((BitmapDrawable) ((ImageView) v(R.id.img)).getDrawable()).getBitmap();
        assertTrue(isBlue(photo.getPixel(150, 120)));
        RecyclerView grid = v(R.id.rvEmoji);
        // The default face pack shows two stickers.
        assertEquals(2, grid.getAdapter().getItemCount());
        ImageView cell = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivSticker);
        // Cell images fill in asynchronously, so this polls up to 40 rounds of 50 ms, about two
        // seconds, idling between rounds.
        for (int i = 0; i < 40 && cell.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(cell.getDrawable() != null);

        // Switching to the first pack gives the grid three items, shows that tab's two underline
        // views, hides the other tab's line, and recolours both tab labels as selected and
        // unselected.
        v(R.id.stickerPack1).performClick();
        idle();
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, v(R.id.tab_sticker_line1).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.tab_sticker_line1_1).getVisibility());
        assertEquals(View.INVISIBLE, v(R.id.tab_sticker_line11).getVisibility());
        assertEquals(app.getColor(R.color.selector_item_primary_color), ((TextView) v(R.id.stickerPack1_img)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.unSelectColor), ((TextView) v(R.id.stickerPack11_img)).getCurrentTextColor());
        // The grid now holds the emoji pack's (amber) stickers.
        tapItem(R.id.rvEmoji, 0);
        // sticker(0) is the only sticker in the layer, so its image pixel shows which pack the
        // tapped cell came from.
        Bitmap image = ((BitmapDrawable) ((ImageView) sticker(0).findViewById(R.id.sticker_image)).getDrawable()).getBitmap();
        assertEquals(0xFFFFC107, image.getPixel(32, 32));
    }

    @Test
    public void tappedStickersAreAddedSelectedAndSavedIntoThePicture() throws Exception {
        open();
        tapItem(R.id.rvEmoji, 0);
        tapItem(R.id.rvEmoji, 1);
        // Each tap adds a new sticker, and only the latest keeps its border, so the selection
        // moves to the newest one.
        assertEquals(2, ((ViewGroup) v(R.id.txt_stkr_rel)).getChildCount());
        assertFalse(sticker(0).getBorderVisbilty());
        assertTrue(sticker(1).getBorderVisbilty());
        // A new sticker is centred on the 300 x 240 picture at 150, 120, within half a pixel.
        assertEquals(150f, sticker(1).getX() + sticker(1).getWidth() / 2f, 0.5f);
        assertEquals(120f, sticker(1).getY() + sticker(1).getHeight() / 2f, 0.5f);

        // Saving dismisses the dialog and writes the stickers into the working file in place.
        v(R.id.ivSaveSticker).performClick();
        idle();
        assertNull(dialog());
        Bitmap out = BitmapFactory.decodeFile(work.getPath());
        // The file keeps the picture's own 300-pixel width.
        assertEquals(300, out.getWidth());
        // The centre is green from the second sticker lying over it, while the corner stays the
        // original blue.
        assertTrue(isGreen(out.getPixel(150, 120)));
        assertTrue(isBlue(out.getPixel(5, 5)));
        // Neither the white border nor the red delete handle is in the picture.
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 240; y++) {
                // Blue photo and green sticker both keep red under 150, while white and red both
                // have a high red channel, so one such pixel would reveal a border or handle.
                assertTrue(Color.red(out.getPixel(x, y)) < 150);
            }
        }
        // The edit screen's own image view shows the saved picture as well.
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.img)).getDrawable()).getBitmap();
        assertTrue(isGreen(shown.getPixel(150, 120)));
    }

    @Test
    public void stickerIsSelectedMovedScaledTurnedAndDeleted() throws Exception {
        open();
        tapItem(R.id.rvEmoji, 0);
        tapItem(R.id.rvEmoji, 1);
        ResizableStickerView first = sticker(0);
        ResizableStickerView second = sticker(1);
        // A touch down on a sticker selects it, moves the border off the other one, and swaps the
        // face options for the sticker edit options.
        touch(first, MotionEvent.ACTION_DOWN, 100, 100);
        assertTrue(first.getBorderVisbilty());
        assertFalse(second.getBorderVisbilty());
        assertEquals(View.VISIBLE, v(R.id.llSticker_edit_option).getVisibility());
        assertEquals(View.GONE, v(R.id.llFace_option).getVisibility());
        // Dragging 30 right and 10 up moves the sticker by the same amounts, from 50, 20 to the
        // expected 80, 10.
        touch(first, MotionEvent.ACTION_MOVE, 130, 90);
        touch(first, MotionEvent.ACTION_UP, 130, 90);
        assertEquals(80f, first.getX(), 0.01f);
        assertEquals(10f, first.getY(), 0.01f);

        int[] layer = new int[2];
        v(R.id.txt_stkr_rel).getLocationOnScreen(layer);
        // cx, cy are the sticker's centre in screen coordinates: at x 80, y 10 with the 200-pixel
        // size implied below, the centre lies 180, 110 into the layer.
        float cx = layer[0] + 180;
        float cy = layer[1] + 110;
        View scale = first.findViewById(R.id.sticker_scale);
        // The scale handle goes from 50 to 75 pixels off the centre on both axes, a ratio of 1.5,
        // so 200 becomes the expected 300 and, with the centre held at 180, x becomes 180 − 150 =
        // 30.
        touch(scale, MotionEvent.ACTION_DOWN, cx + 50, cy + 50);
        touch(scale, MotionEvent.ACTION_MOVE, cx + 75, cy + 75);
        touch(scale, MotionEvent.ACTION_UP, cx + 75, cy + 75);
        idle();
        assertEquals(300, first.getWidth());
        assertEquals(300, first.getHeight());
        assertEquals(30f, first.getX(), 0.01f);

        View rotate = first.findViewById(R.id.sticker_rotate);
        // The rotate handle moves from straight right of the centre to straight below it; with y
        // growing downward that is a quarter turn clockwise, the 90 degrees expected.
        touch(rotate, MotionEvent.ACTION_DOWN, cx + 100, cy);
        touch(rotate, MotionEvent.ACTION_MOVE, cx, cy + 100);
        touch(rotate, MotionEvent.ACTION_UP, cx, cy + 100);
        assertEquals(90f, first.getRotation(), 0.01f);

        // Deleting the selected sticker leaves only the other one, now at index 0, and brings the
        // face options back.
        first.findViewById(R.id.sticker_delete).performClick();
        assertEquals(1, ((ViewGroup) v(R.id.txt_stkr_rel)).getChildCount());
        assertEquals(second, sticker(0));
        assertEquals(View.VISIBLE, v(R.id.llFace_option).getVisibility());
        assertEquals(View.GONE, v(R.id.llSticker_edit_option).getVisibility());
    }

    @Test
    public void editOptionsTiltFadeAndTintOnlyTheSelectedSticker() throws Exception {
        open();
        tapItem(R.id.rvEmoji, 0);
        tapItem(R.id.rvEmoji, 1);
        ImageView other = sticker(0).findViewById(R.id.sticker_image);
        ImageView image = sticker(1).findViewById(R.id.sticker_image);
        // Down and up on the second sticker select it and show its edit options with the tilt
        // bars.
        touch(sticker(1), MotionEvent.ACTION_DOWN, 100, 100);
        touch(sticker(1), MotionEvent.ACTION_UP, 100, 100);
        idle();
        SeekBar x = v(R.id.x_3d_seek);
        SeekBar y = v(R.id.y_3d_seek);
        // Both tilt bars read 45 as flat and the tilt is 45 minus the progress: 30 gives 15 on x,
        // and 70 gives −25 on y.
        x.setProgress(30);
        y.setProgress(70);
        assertEquals(15f, image.getRotationX(), 0);
        assertEquals(-25f, image.getRotationY(), 0);
        // 42 to 48 snap to the flat 45.
        x.setProgress(44);
        // The bar itself ends at 45, and the tilt is back to 0.
        assertEquals(45, x.getProgress());
        assertEquals(0f, image.getRotationX(), 0);

        // The transparency button reveals its bar; alpha is progress over 100, so 40 gives 0.4.
        v(R.id.transparent).performClick();
        assertEquals(View.VISIBLE, v(R.id.transparentSeekLay).getVisibility());
        ((SeekBar) v(R.id.transparent_seek)).setProgress(40);
        assertEquals(0.4f, image.getAlpha(), 0.001f);

        // In the colour panel, position 4 tints with the red picker colour at alpha 50 using
        // SRC_ATOP, which lands the tint only where the sticker image is opaque.
        v(R.id.filter1).performClick();
        idle();
        tapItem(R.id.rvFilterSticker, 4);
        int tint = ColorUtils.setAlphaComponent(app.getColor(R.color.red_color_picker), 50);
        assertEquals(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP), image.getColorFilter());

        // The first sticker kept its defaults through all of this: no tilt, full opacity and no
        // filter.
        assertEquals(0f, other.getRotationY(), 0);
        assertEquals(1f, other.getAlpha(), 0);
        assertNull(other.getColorFilter());
        // Touching the other sticker sets the bars from it.
        touch(sticker(0), MotionEvent.ACTION_DOWN, 100, 100);
        // The y bar shows that sticker's flat 45, and the transparency bar shows its full 100.
        assertEquals(45, y.getProgress());
        assertEquals(100, ((SeekBar) v(R.id.transparent_seek)).getProgress());

        // Done hides the edit options and clears the selection border.
        v(R.id.ivStickerAddDone).performClick();
        assertEquals(View.GONE, v(R.id.llSticker_edit_option).getVisibility());
        assertFalse(sticker(0).getBorderVisbilty());
    }

    @Test
    public void saveWithNoStickerAndBackLeaveThePictureAlone() throws Exception {
        open();
        // Raw bytes are kept so the comparison after saving can show the file was not rewritten at
        // all.
        byte[] before = Files.readAllBytes(work.toPath());
        v(R.id.ivSaveSticker).performClick();
        idle();
        assertNull(dialog());
        assertArrayEquals(before, Files.readAllBytes(work.toPath()));

        // A new dialog brings a new view, so root is read again before its cells are tapped.
        edit.findViewById(R.id.face).performClick();
        idle();
        root = dialog().getView();
        tapItem(R.id.rvEmoji, 0);
        // Back closes the dialog without writing the added sticker, so the centre pixel stays
        // blue.
        v(R.id.ivBackSticker).performClick();
        idle();
        assertNull(dialog());
        assertTrue(isBlue(BitmapFactory.decodeFile(work.getPath()).getPixel(150, 120)));
    }
}
