/*
 * Implemented by screens; NavigationBarFragment calls it with the DialogAction of the button that
 * was pressed.
 */
package unnamed;

/** Told of the navigation bar's buttons: settings, back or search, and exit. */
public interface MenuHandler {
    void openSettings(DialogAction action);

    void onNavigationAction(DialogAction action);

    void onExit(DialogAction action);
}
