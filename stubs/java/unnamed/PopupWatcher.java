// Stands in for Material's DropdownMenuEndIconDelegate: end icon checked state follows the popup.
package unnamed;

import android.widget.AutoCompleteTextView;

public class PopupWatcher {
    public AutoCompleteTextView popup;
    public boolean popupShowing;
    public boolean endIconChecked;

    public PopupWatcher(AutoCompleteTextView popup) {
        this.popup = popup;
    }

    public void onPopupChanged(boolean showing) {
        endIconChecked = showing;
    }
}
