/*
 * Callbacks for dialog answers; onDialogClosed does nothing unless overridden.
 */
package unnamed;

/** Answers of the text-entry (password) and question dialogs. */
public interface DialogListener {
    void onDialogResult(String result, DialogAction action);

    default void onDialogClosed(DialogAction action) {
    }
}
