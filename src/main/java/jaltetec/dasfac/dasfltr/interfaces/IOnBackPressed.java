package jaltetec.dasfac.dasfltr.interfaces;

/** Called when back is pressed in the text editor dialog. */
public interface IOnBackPressed {
    /**
     * TextEditorDialogFragment calls this from onCancel, after the dialog is cancelled.
     */
    void onBackPressed();
}
