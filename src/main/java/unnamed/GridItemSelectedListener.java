/*
 * Highlights a grid cell on SubGroupActivity when key navigation selects it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalvodor.playmyiptvpro.view.SubGroupActivity;

/** A cell selected by the keys is highlighted. */
public final class GridItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final SubGroupActivity activity;

    public GridItemSelectedListener(int kind, SubGroupActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Any selection, whatever its position, just turns the highlight on again.
        activity.highlightSelected(true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
