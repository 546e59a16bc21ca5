/*
 * Runnable for the sub-group screen: it restores full screen, gives the channel grid the focus and
 * highlights the current cell.
 */
package unnamed;

import android.widget.GridView;

import com.jalvodor.playmyiptvpro.R;
import com.jalvodor.playmyiptvpro.view.SubGroupActivity;

/** After the window settles: full screen again, the grid takes the focus and its cell is highlighted. */
public final class FocusDelayRunnable implements Runnable {
    public final int kind;
    public final SubGroupActivity activity;

    public FocusDelayRunnable(int kind, SubGroupActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reapplies the same full-screen flags that the screens set.
        Hashing.prepareScreen(activity);
        GridView grid = activity.findViewById(R.id.channel_sub_group_grid);
        // Focus comes first, so highlightSelected runs with the grid already focused. The grid
        // must exist in the screen's layout, or findViewById returns null.
        grid.requestFocus();
        activity.highlightSelected(true);
    }
}
