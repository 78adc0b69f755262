package jaltetec.dasfac.dasfltr;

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
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jaltetec.dasfac.dasfltr.activity.EditActivity;
import jaltetec.dasfac.dasfltr.fragment.StickerFragment;
import jaltetec.dasfac.dasfltr.utils.StorageUtills;
import jaltetec.dasfac.dasfltr.view.ResizableStickerView;

import java.io.File;
import java.io.FileOutputStream;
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
    private final File work = new StorageUtills(app).storeToDirectory(app.getString(R.string.image), app.getString(R.string.bgname));
    private EditActivity edit;
    private View root;

    /** Opens the edit screen on a blue working image and taps face, which opens the sticker dialog. */
    private void open() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Bitmap b = Bitmap.createBitmap(300, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(work)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, EditActivity.class).putExtra("imgPath", work);
        edit = Robolectric.buildActivity(EditActivity.class, intent).setup().visible().get();
        idle();
        edit.findViewById(R.id.face).performClick();
        idle();
        root = ((StickerFragment) edit.getSupportFragmentManager().findFragmentByTag(StickerFragment.TAG)).getView();
    }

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
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private ResizableStickerView sticker(int i) {
        return (ResizableStickerView) ((ViewGroup) v(R.id.txt_stkr_rel)).getChildAt(i);
    }

    @Test
    public void probe() throws Exception {
        open();
        View img = v(R.id.img);
        System.out.println("IMG " + img.getWidth() + "x" + img.getHeight() + " rel " + v(R.id.txt_stkr_rel).getWidth() + "x" + v(R.id.txt_stkr_rel).getHeight());
        RecyclerView rv = v(R.id.rvEmoji);
        System.out.println("RV " + rv.getAdapter().getItemCount() + " " + rv.getChildCount());
        tapItem(R.id.rvEmoji, 0);
        ResizableStickerView s = sticker(0);
        System.out.println("AFTER rel " + v(R.id.txt_stkr_rel).getWidth() + "x" + v(R.id.txt_stkr_rel).getHeight() + " mid " + v(R.id.middle_ly).getWidth() + "x" + v(R.id.middle_ly).getHeight()+ " main " + v(R.id.main_rel).getWidth() + "x" + v(R.id.main_rel).getHeight());
        int[] l = new int[2]; s.getLocationOnScreen(l); System.out.println("LOC " + l[0] + "," + l[1] + " root " + root.getWidth() + "x" + root.getHeight());
        System.out.println("ST " + s.getX() + "," + s.getY() + " " + s.getWidth() + "x" + s.getHeight() + " " + s.getBorderVisbilty());
    }
}
