/*
 * Drives the saved-pictures screen in Robolectric against real files. Setup writes two JPEGs and a
 * text file into the folder named after the app, then opens the screen with the extra the home
 * screen sends. The tests check the grid's order and thumbnails, the preview launch, row and
 * select-all ticks kept in step with the static selection list MyCreationActivity.list, and
 * deletion behind a confirm dialog. Each click that posts work is followed by idle() so the main
 * looper runs it before anything is asserted.
 */
package jaltetec.dasfac.dasfltr;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import jaltetec.dasfac.dasfltr.activity.MyCreationActivity;
import jaltetec.dasfac.dasfltr.activity.PreviewActivity;
import jaltetec.dasfac.dasfltr.utils.StorageUtills;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    /**
     * older is Image_1000.jpg and newer is Image_2000.jpg; the tests expect newer at position 0.
     */
    private File older, newer;
    private MyCreationActivity activity;
    private RecyclerView grid;

    /** Two pictures saved as the edit screen names them, then the screen opened as the home screen does. */
    @Before
    public void openWithTwoSavedPictures() throws Exception {
        StorageUtills storage = new StorageUtills(RuntimeEnvironment.getApplication());
        String folder = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        // The returned File is where saveBitmap then writes the same 30 x 30 bitmap, once under
        // each name.
        older = storage.storeToDirectory(folder, "Image_1000.jpg");
        newer = storage.storeToDirectory(folder, "Image_2000.jpg");
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        storage.saveBitmap(bitmap, older);
        storage.saveBitmap(bitmap, newer);
        // createNewFile returning true shows notes.txt did not exist yet; this non-JPEG file sits
        // beside the pictures, so the count of two in the listing test shows it is skipped.
        assertTrue(storage.storeToDirectory(folder, "notes.txt").createNewFile());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCreationActivity.class)
                .putExtra("fromMain", "yes");
        // setup() takes the activity through create, start and resume and lays it out, so the grid
        // already has its rows bound.
        activity = Robolectric.buildActivity(MyCreationActivity.class, intent).setup().get();
        grid = activity.findViewById(R.id.rvMyCreation);
        idle();
    }

    /**
     * Robolectric's paused looper holds posted tasks until they are idled, so clicks whose effects
     * are posted need this before their results are checked.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws a NullPointerException if the row at that position has no bound view holder; both of
     * the two small rows are laid out here.
     */
    private View row(int position, int id) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private boolean ticked(int position) {
        return ((CheckBox) row(position, R.id.selectCheckbox)).isChecked();
    }

    private CheckBox selectAll() {
        return activity.findViewById(R.id.cbSelectAll);
    }

    @Test
    public void listsTheSavedJpegsNewestFirstWithTheirPictures() throws Exception {
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, grid.getChildCount());
        // Each row's height is a third of the screen width.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 3, grid.getChildAt(0).getHeight());
        // Thumbnails fill in asynchronously, so this polls up to 50 rounds of 20 ms, about one
        // second, running posted results each round; it waits on row 1 and then checks both rows.
        for (int i = 0; i < 50 && ((ImageView) row(1, R.id.img_bg)).getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(((ImageView) row(0, R.id.img_bg)).getDrawable());
        assertNotNull(((ImageView) row(1, R.id.img_bg)).getDrawable());
    }

    @Test
    public void tappingAPictureOpensItInThePreview() {
        row(0, R.id.img_bg).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());
        // The preview gets the newest file's absolute path under the filePath string key and the
        // int 1 under the value key; -1 is only the default that would show a missing extra.
        assertEquals(newer.getAbsolutePath(), started.getStringExtra(activity.getString(R.string.filePath)));
        assertEquals(1, started.getIntExtra(activity.getString(R.string.value), -1));
    }

    @Test
    public void rowsAndSelectAllKeepTheSelectionAndTheBoxesInStep() {
        // Clicking the row's layout, not its checkbox, toggles the selection, and the ticked path
        // is added to the static list.
        row(0, R.id.relativerlayout_mycreation).performClick();
        idle();
        assertTrue(ticked(0));
        assertEquals(Arrays.asList(newer.getAbsolutePath()), MyCreationActivity.list);
        assertFalse(selectAll().isChecked());
        // With both rows ticked, select-all becomes ticked too, though it was never clicked.
        row(1, R.id.relativerlayout_mycreation).performClick();
        idle();
        assertTrue(selectAll().isChecked());
        // Tapping a ticked row unticks it.
        row(0, R.id.relativerlayout_mycreation).performClick();
        idle();
        assertFalse(ticked(0));
        // Only the older path remains, and select-all clears as soon as any row is unticked.
        assertEquals(Arrays.asList(older.getAbsolutePath()), MyCreationActivity.list);
        assertFalse(selectAll().isChecked());

        // A click on select-all while it is unticked ticks every row and fills the list with both
        // paths; the second click clears rows, list and box together.
        selectAll().performClick();
        idle();
        assertEquals(2, MyCreationActivity.list.size());
        assertTrue(ticked(0) && ticked(1) && selectAll().isChecked());
        selectAll().performClick();
        idle();
        assertTrue(MyCreationActivity.list.isEmpty());
        assertFalse(ticked(0) || ticked(1) || selectAll().isChecked());
    }

    @Test
    public void deleteRemovesOnlyTheSelectedFilesAfterConfirming() {
        // Nothing selected: no dialog, nothing deleted.
        activity.findViewById(R.id.btnDelete).performClick();
        idle();
        // getLatestAlertDialog returns null here, so delete with an empty selection showed no
        // dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        row(0, R.id.relativerlayout_mycreation).performClick();
        idle();
        activity.findViewById(R.id.btnDelete).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The negative button closes the dialog without deleting, so the selected file still
        // exists.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(newer.exists());

        // The selection survives the cancel, so pressing delete again asks about the same file.
        activity.findViewById(R.id.btnDelete).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(newer.exists());
        assertTrue(older.exists());
        // After confirming, the adapter drops the deleted entry, the list is emptied, and the
        // remaining row, now at position 0, shows no tick.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(MyCreationActivity.list.isEmpty());
        assertFalse(ticked(0));
    }
}
