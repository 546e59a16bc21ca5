// Stands in for Material's DropdownMenuEndIconDelegate: the popup it watches (no end icon to draw here).
package unnamed;

import android.widget.AutoCompleteTextView;

public class PopupWatcher {
    public AutoCompleteTextView popup;
    public boolean popupShowing;

    public PopupWatcher(AutoCompleteTextView popup) {
        this.popup = popup;
    }

    public void onPopupChanged(boolean showing) {
    }
}
