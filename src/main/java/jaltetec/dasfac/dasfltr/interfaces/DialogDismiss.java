package jaltetec.dasfac.dasfltr.interfaces;

/** Asks a dialog to close itself. */
public interface DialogDismiss {
    /**
     * Carries no result; it only signals that the dialog should close.
     */
    void OnDialogDismiss();
}
