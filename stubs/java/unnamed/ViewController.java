// Stands in for an unidentified library class whose setVisible shows or hides its view.
package unnamed;

import android.view.View;

public class ViewController {
    public View view;
    public boolean visible;

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
