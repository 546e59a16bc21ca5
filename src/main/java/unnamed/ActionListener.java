/*
 * Callback interface with one method that receives the DialogAction involved.
 */
package unnamed;

/** Told when a dialog is cancelled or its negative action is chosen. */
public interface ActionListener {
    void onAction(DialogAction action);
}
