/*
 * Tests of the edit screen's filter panel against a 60x40 photo of one colour. @Before saves the
 * photo through StorageUtills.saveBitmap, starts EditActivity on it and taps the filter button.
 * pick taps a RecyclerView row by adapter position, and the tests read static fields on
 * AdapterPositionUtils to see which row the screen recorded. photoPixel reads the shown bitmap at
 * one point; since the photo is uniform, any change there shows a filter was applied.
 */
package jaltetec.dasfac.dasfltr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jaltetec.dasfac.dasfltr.activity.EditActivity;
import jaltetec.dasfac.dasfltr.utils.AdapterPositionUtils;
import jaltetec.dasfac.dasfltr.utils.StorageUtills;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The edit screen's filter panel: overlays, photo filters and closing. */
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
    private EditActivity activity;

    @Before
    public void openFilterPanel() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File file = new StorageUtills(ctx).storeToDirectory(ctx.getString(R.string.image), ctx.getString(R.string.bgname));
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // (90,140,60) is neither black nor white, so a filter that changes colours has room to
        // move the pixel.
        photo.eraseColor(Color.rgb(90, 140, 60));
        new StorageUtills(ctx).saveBitmap(photo, file);
        activity = Robolectric.buildActivity(EditActivity.class,
                new Intent(ctx, EditActivity.class).putExtra("imgPath", file)).setup().get();
        click(R.id.filter);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void idle() {
        // Repeats the drain five times, so chains of work posted from posted work also finish.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the list item at pos in rvFilter. */
    private void pick(int pos) {
        RecyclerView rv = activity.findViewById(R.id.rvFilter);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // picked positions must be among the bound rows.
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
    }

    private int photoPixel() {
        ImageView img = activity.findViewById(R.id.img);
        // (20,20) lies inside the 60x40 bitmap.
        return ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(20, 20);
    }

    @Test
    public void overlayPickedFadedAndReset() {
        ImageView overlay = activity.findViewById(R.id.trans_img);
        View opacityRow = activity.findViewById(R.id.ll_filter_opactity);
        // The opacity row stays hidden until an overlay is chosen.
        assertEquals(View.GONE, opacityRow.getVisibility());

        pick(1);
        assertEquals(1, AdapterPositionUtils.effectPosition);
        assertNotNull(((BitmapDrawable) overlay.getDrawable()).getBitmap());
        // A newly picked overlay starts at image alpha 80.
        assertEquals(80, overlay.getImageAlpha());
        assertEquals(View.VISIBLE, opacityRow.getVisibility());

        ((SeekBar) activity.findViewById(R.id.filter_opacity_seek)).setProgress(120);
        // Progress 120 gives alpha 150, and the label shows the alpha, not the progress value.
        assertEquals(150, overlay.getImageAlpha());
        assertEquals("150", ((TextView) activity.findViewById(R.id.filter_opacity_text)).getText().toString());

        click(R.id.llFilterReset);
        // After reset the overlay keeps a BitmapDrawable, but one with no bitmap, and the effect
        // position returns to -1.
        assertNull(((BitmapDrawable) overlay.getDrawable()).getBitmap());
        assertEquals(-1, AdapterPositionUtils.effectPosition);
        assertEquals(View.GONE, opacityRow.getVisibility());
    }

    @Test
    public void filterChangesPhotoAndFirstRestoresIt() {
        int original = photoPixel();
        // fl_beauty switches the list to photo filters, which record their row in beautyPosition
        // instead of effectPosition.
        click(R.id.fl_beauty);

        pick(1);
        assertEquals(1, AdapterPositionUtils.beautyPosition);
        assertNotEquals(original, photoPixel());

        pick(0);
        // Row 0 restores the exact original pixel, so it must show the unfiltered photo, not a
        // re-encoded copy.
        assertEquals(original, photoPixel());
    }

    @Test
    public void closeHidesPanelAndClearsBottomBar() {
        // ivfilter1 marks the filter button as active while the panel is open.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivfilter1).getVisibility());
        click(R.id.close_btn_filter);
        assertEquals(View.GONE, activity.findViewById(R.id.llFilter_option).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivfilter1).getVisibility());
    }
}
