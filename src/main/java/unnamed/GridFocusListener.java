/*
 * Ties the sub-group grid's highlight to whether the grid has focus.
 */
package unnamed;

import android.view.View;

import com.jalvodor.playmyiptvpro.view.SubGroupActivity;

/** The grid's focus change: the focused cell is highlighted while the grid has focus. */
public final class GridFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final SubGroupActivity activity;

    public GridFocusListener(int kind, SubGroupActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Passing hasFocus through turns the highlight off when focus leaves and back on when it
        // returns.
        activity.highlightSelected(hasFocus);
    }
}
