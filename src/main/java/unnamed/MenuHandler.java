package unnamed;

/** Told of the navigation bar's buttons: settings, back or search, and exit. */
public interface MenuHandler {
    void openSettings(DialogAction action);

    void onSearchRequested(DialogAction action);

    void onNoAction(DialogAction action);
}
