/*
 * Collects one piece of text in a dialog whose colour, typeface and alignment are fixed by the
 * caller. The static show methods store these in fields, apply DialogTheme and add the fragment,
 * and onViewCreated later copies the fields into the EditText. Because the view is built after
 * show returns, listeners set on the returned fragment are in place before any button can be
 * tapped. onStart then asks for the soft keyboard, and each of the three ways out reaches its own
 * callback, with only a cancel reaching IOnBackPressed.
 */
package jaltetec.dasfac.dasfltr.fragment;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import jaltetec.dasfac.dasfltr.R;
import jaltetec.dasfac.dasfltr.interfaces.IOnBackPressed;

/**
 * Full-screen dialog to type a text. Done hands the text with the colour, typeface and alignment
 * it was shown with to the TextEditor and closes; close tells the TextEditorClose; back tells the
 * IOnBackPressed. Either listener is set on the returned fragment.
 */
public class TextEditorDialogFragment extends DialogFragment {
    /**
     * Tag under which the fragment is added to the activity's support fragment manager.
     */
    public static final String TAG = TextEditorDialogFragment.class.getSimpleName();
    private String text;
    private int colorCode;
    private Typeface typeface;
    private Layout.Alignment alignment;
    private IOnBackPressed iOnBackPressed;
    private TextEditor textEditor;
    private TextEditorClose textEditorClose;

    public interface TextEditor {
        void onDone(String inputText, int colorCode, Typeface typeface, Layout.Alignment alignment);
    }

    public interface TextEditorClose {
        void onClose();
    }

    /** Opens the editor empty, in white and the default typeface. */
    public static TextEditorDialogFragment show(AppCompatActivity appCompatActivity, Layout.Alignment alignment, IOnBackPressed iOnBackPressed) {
        return show(appCompatActivity, "", ContextCompat.getColor(appCompatActivity, R.color.white), null, alignment, iOnBackPressed);
    }

    /** Opens the editor filled with text, drawn in colorCode and typeface (null: the default one). */
    public static TextEditorDialogFragment show(AppCompatActivity appCompatActivity, String text, int colorCode, Typeface typeface, Layout.Alignment alignment, IOnBackPressed iOnBackPressed) {
        // Values go into plain fields, not an arguments Bundle, and are all set before show so
        // that onViewCreated finds them; setStyle must also come before show, because the style is
        // read when the dialog is created.
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.text = text;
        fragment.colorCode = colorCode;
        fragment.typeface = typeface;
        fragment.alignment = alignment;
        fragment.iOnBackPressed = iOnBackPressed;
        fragment.setStyle(STYLE_NORMAL, R.style.DialogTheme);
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        this.textEditor = textEditor;
    }

    public void setOnCloseTextEditorListener(TextEditorClose textEditorClose) {
        this.textEditorClose = textEditorClose;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the DialogFragment places the returned view in its
        // dialog.
        return inflater.inflate(R.layout.dialog_text_editor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final EditText editText = view.findViewById(R.id.text_editor_edit);
        editText.setText(text);
        editText.setTextColor(colorCode);
        editText.setTypeface(typeface);
        // ALIGN_NORMAL maps to START and ALIGN_OPPOSITE to END; ALIGN_CENTER and a null alignment
        // both fall through to CENTER.
        editText.setGravity(alignment == Layout.Alignment.ALIGN_NORMAL ? Gravity.START
                : alignment == Layout.Alignment.ALIGN_OPPOSITE ? Gravity.END : Gravity.CENTER);
        // Focus goes to the field so that the keyboard opened in onStart types into it.
        editText.requestFocus();
        view.findViewById(R.id.text_editor_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the text can change in this dialog; colour, typeface and alignment go back
                // exactly as show received them.
                textEditor.onDone(editText.getText().toString(), colorCode, typeface, alignment);
                dismiss();
            }
        });
        view.findViewById(R.id.text_editor_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textEditorClose.onClose();
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is set each time the dialog starts, so the keyboard opens as soon as the window
        // appears, without the user tapping the field.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /** Back cancels the dialog. */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // dismiss() from the done and close buttons does not go through onCancel, so this callback
        // fires only for a cancel such as back, never after onDone or onClose.
        super.onCancel(dialog);
        iOnBackPressed.onBackPressed();
    }
}
