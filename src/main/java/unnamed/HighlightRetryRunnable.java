/*
 * A Runnable that paints the grid's currently selected cell with AppState.focusColor, resolved
 * against the activity through Hashing.resolveColor.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;

import com.jalvodor.playmyiptvpro.view.SubGroupActivity;

/** The highlight retried once: the grid's selected cell, if it has one now, gets the focus colour. */
public final class HighlightRetryRunnable implements Runnable {
    public final int kind;
    public final SubGroupActivity activity;
    public final GridView grid;

    public HighlightRetryRunnable(int kind, SubGroupActivity activity, GridView grid) {
        this.kind = kind;
        this.activity = activity;
        this.grid = grid;
    }

    @Override
    public void run() {
        View selected = grid.getSelectedView();
        // getSelectedView returns null while no cell is selected; then nothing is painted and this
        // runnable does not schedule itself again.
        if (selected != null) {
            selected.setBackgroundColor(Hashing.resolveColor(activity, AppState.focusColor));
        }
    }
}
