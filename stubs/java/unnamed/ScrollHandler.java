// Stands in for an unidentified library class that applies a scroll it was asked for before layout.
package unnamed;

import android.view.View;

public class ScrollHandler {
    public View view;
    public int pendingX, pendingY;
    public boolean pending;

    public void applyPendingScroll() {
        if (pending && view != null) {
            view.scrollTo(pendingX, pendingY);
        }
        pending = false;
    }
}
