package unnamed;

/** Answers of the text-entry (password) and question dialogs. */
public interface DialogListener {
    void onDialogResult(String result, DialogAction action);

    void onDialogClosed(DialogAction action);
}
