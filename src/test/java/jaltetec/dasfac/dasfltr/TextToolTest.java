/*
 * Tests the text tool of the edit screen in Robolectric. open() writes a white 300 x 240 PNG to
 * the working image file and starts EditActivity on it. addText() presses the text button, types
 * into TextEditorDialogFragment and presses done, which appends an AutofitTextRel to the
 * txt_stkr_rel layer. The tests then use the style, colour and alignment panels and the touch,
 * edit and delete handles, checking that changes reach only the selected text and that the saved
 * picture holds dark text but no border or handle colours. The last test reaches
 * TextStickerFragment through EditActivity's private listener field.
 */
package jaltetec.dasfac.dasfltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jaltetec.dasfac.dasfltr.activity.EditActivity;
import jaltetec.dasfac.dasfltr.fragment.TextEditorDialogFragment;
import jaltetec.dasfac.dasfltr.fragment.TextStickerFragment;
import jaltetec.dasfac.dasfltr.interfaces.OnTextStickerListener;
import jaltetec.dasfac.dasfltr.textmodule.AutofitTextRel;
import jaltetec.dasfac.dasfltr.utils.StorageUtills;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextToolTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private EditActivity edit;

    /** Opens the edit screen on a white working image, as the crop screen does. */
    private void open() throws Exception {
        // AsyncTask background work runs inline on the calling thread; idle() then delivers
        // whatever it posts to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        File work = new StorageUtills(app).storeToDirectory(app.getString(R.string.image), app.getString(R.string.bgname));
        Bitmap b = Bitmap.createBitmap(300, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(work)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The editor reads its picture from this File, passed as a Serializable extra under
        // imgPath.
        Intent intent = new Intent(app, EditActivity.class).putExtra("imgPath", work);
        // visible() gives the views real sizes, which the touch test's centre point and the pixel
        // checks on the saved picture need.
        edit = Robolectric.buildActivity(EditActivity.class, intent).setup().visible().get();
        idle();
    }

    /**
     * Advances the main looper clock 250 ms in 50 ms steps, so work posted with a delay also runs
     * before the next check.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private <T extends View> T v(int id) {
        return edit.findViewById(id);
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    /** Types into the open text editor and presses done; returns the text it was opened with. */
    private String type(String text) {
        // Looks up the editor by its tag; this throws if no editor is showing.
        View dialog = edit.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG).getView();
        EditText field = dialog.findViewById(R.id.text_editor_edit);
        // Read before replacing it, so the edit test can check which words an edit opened with.
        String shown = field.getText().toString();
        field.setText(text);
        click(dialog.findViewById(R.id.text_editor_done));
        return shown;
    }

    /** The text button, then the text typed and done. */
    private AutofitTextRel addText(String text) {
        click(v(R.id.text));
        type(text);
        ViewGroup layer = v(R.id.txt_stkr_rel);
        // A new text is appended, so the last child is the one just added.
        return (AutofitTextRel) layer.getChildAt(layer.getChildCount() - 1);
    }

    private static TextView label(AutofitTextRel rel) {
        return rel.findViewById(R.id.autofit_text);
    }

    private void tapItem(int position) {
        // Taps a cell of the shared add-text list, whose items depend on the panel opened last:
        // fonts after style, colours after colour.
        click(((RecyclerView) v(R.id.add_text_recycler_view)).findViewHolderForAdapterPosition(position).itemView);
    }

    /** Pixels far darker than the white photo, i.e. drawn text. */
    private static int dark(Bitmap b) {
        // Counts pixels with a red channel under 100; on the white photo only drawn text, black by
        // default, is that dark, so the count measures how much text was drawn.
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                n += Color.red(b.getPixel(x, y)) < 100 ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void addedTextsShowInTheSavedPictureWithoutBorders() throws Exception {
        open();
        AutofitTextRel first = addText("Hello\nthere");
        // The typed line break is shown as a space, and the new text comes in selected, with its
        // border and the text options panel showing.
        assertEquals("Hello there", label(first).getText().toString());
        assertTrue(first.getBorderVisibility());
        assertEquals(View.VISIBLE, v(R.id.lltext_option).getVisibility());
        // Adding a second text deselects the first.
        AutofitTextRel second = addText("Two");
        assertEquals(2, ((ViewGroup) v(R.id.txt_stkr_rel)).getChildCount());
        assertFalse(first.getBorderVisibility());
        // The line fills its box: a longer text gets a smaller size.
        assertTrue(label(second).getTextSize() > label(first).getTextSize());
        // The text panel's Done closes it and clears the selection; the texts stay for the save.
        click(v(R.id.ivTextStickerAddDone));
        assertEquals(View.GONE, v(R.id.lltext_option).getVisibility());
        assertFalse(second.getBorderVisibility() || first.getBorderVisibility());

        // The save menu item writes the picture into the folder named after the app; that folder
        // is found as the parent of a file named x there, and saved[0] takes the first file
        // listed.
        shadowOf(edit).clickMenuItem(R.id.cropSave);
        File[] saved = new StorageUtills(app).storeToDirectory(app.getString(R.string.app_name), "x").getParentFile().listFiles();
        Bitmap out = BitmapFactory.decodeFile(saved[0].getPath());
        // More than 200 dark pixels shows both texts were drawn into the saved picture.
        assertTrue(dark(out) > 200);
        // No pink border nor coloured handle was saved.
        for (int x = 0; x < out.getWidth(); x++) {
            for (int y = 0; y < out.getHeight(); y++) {
                int c = out.getPixel(x, y);
                // Black text on white is grey, with near-equal channels, so any coloured pixel
                // from a border or handle would break the 60 bound.
                assertTrue(Math.abs(Color.red(c) - Color.green(c)) < 60 && Math.abs(Color.blue(c) - Color.green(c)) < 60);
            }
        }
    }

    @Test
    public void emptyTextAddsNothing() throws Exception {
        open();
        click(v(R.id.text));
        // Spaces and a line break alone count as empty: a toast asks for text and the layer stays
        // empty.
        type("  \n ");
        assertEquals("Please enter text.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) v(R.id.txt_stkr_rel)).getChildCount());
    }

    @Test
    public void fontColourAndAlignmentChangeOnlyTheSelectedText() throws Exception {
        open();
        AutofitTextRel other = addText("One");
        AutofitTextRel selected = addText("Two");
        // The style panel fills the list with fonts: position 1 sets a non-default typeface on the
        // selected text only, and position 0 restores the default.
        click(v(R.id.fl_style));
        tapItem(1);
        assertNotSame(Typeface.DEFAULT, label(selected).getTypeface());
        assertEquals(Typeface.DEFAULT, label(other).getTypeface());
        tapItem(0);
        assertEquals(Typeface.DEFAULT, label(selected).getTypeface());

        click(v(R.id.fl_color));
        // In the colour list, position 4 is the red picker colour; the other text keeps its black.
        tapItem(4);
        int red = app.getColor(R.color.red_color_picker);
        assertEquals(red, label(selected).getCurrentTextColor());
        assertEquals(Color.BLACK, label(other).getCurrentTextColor());
        // Swatch 0 opens the custom picker; ok gives its colour (it starts at the picker blue).
        tapItem(0);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The bounds only require a mostly blue colour, not an exact value.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        int custom = label(selected).getCurrentTextColor();
        assertTrue(Color.blue(custom) > 200 && Color.red(custom) < 80);

        // Alignment opens its own row of buttons; right and then left change only the selected
        // text, while the other stays centred.
        click(v(R.id.fl_alignment));
        assertEquals(View.VISIBLE, v(R.id.ll_alignment).getVisibility());
        click(v(R.id.iv_alignRight));
        assertEquals(Gravity.RIGHT, label(selected).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(v(R.id.iv_alignLeft));
        assertEquals(Gravity.LEFT, label(selected).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.CENTER_HORIZONTAL, label(other).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void touchSelectsEditRefillsAndDeleteRemoves() throws Exception {
        open();
        AutofitTextRel first = addText("One");
        addText("Two");
        // Tapping the photo clears the selection and hides the text options.
        click(v(R.id.img));
        assertEquals(View.GONE, v(R.id.lltext_option).getVisibility());
        // The gesture starts at the text's own centre in its local coordinates and drags 30 right
        // and 10 down, after which the text is selected again.
        float x = first.getWidth() / 2f, y = first.getHeight() / 2f;
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 30, y + 10, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + 30, y + 10, 0));
        idle();
        assertTrue(first.getBorderVisibility());
        assertEquals(View.VISIBLE, v(R.id.lltext_option).getVisibility());

        // The edit handle reopens the editor on the current words, and done updates the same view,
        // so the count stays at 2.
        click(first.findViewById(R.id.autofit_edit));
        assertEquals("One", type("Changed"));
        ViewGroup layer = v(R.id.txt_stkr_rel);
        assertEquals(2, layer.getChildCount());
        assertEquals("Changed", label(first).getText().toString());
        // Closing the editor unchanged ends the edit: the next text is a new one.
        click(first.findViewById(R.id.autofit_edit));
        // Close is pressed instead of done, leaving the first text's words unchanged.
        click(edit.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG).getView().findViewById(R.id.text_editor_close));
        addText("Three");
        assertEquals("Changed", label(first).getText().toString());
        // A third child confirms Three was added as a new text rather than replacing the first
        // text's words.
        assertEquals(3, layer.getChildCount());

        // Deleting the selected text removes it and hides the options panel.
        click(first.findViewById(R.id.autofit_delete));
        assertEquals(2, layer.getChildCount());
        assertEquals(View.GONE, v(R.id.lltext_option).getVisibility());
    }

    @Test
    public void textStickerSaveReloadsTheEditScreen() throws Exception {
        open();
        // The listener is a private field, so reflection reads it in order to pass it to
        // TextStickerFragment.show.
        Field field = EditActivity.class.getDeclaredField("onTextStickerListener");
        field.setAccessible(true);
        TextStickerFragment sticker = TextStickerFragment.show(edit, (OnTextStickerListener) field.get(edit));
        idle();
        // textAdd is called directly instead of going through the editor dialog.
        sticker.textAdd("Sticker");
        idle();
        // Save hands the result back to the edit screen, whose image view then shows more than 100
        // dark pixels, and the fragment is no longer added.
        sticker.getView().findViewById(R.id.ivSaveTextSticker).performClick();
        idle();
        Bitmap shown = ((BitmapDrawable) ((ImageView) v(R.id.img)).getDrawable()).getBitmap();
        assertTrue(dark(shown) > 100);
        assertFalse(sticker.isAdded());
    }
}
