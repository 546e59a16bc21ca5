/*
 * Toggles a category's lock from a long press on the grid. It first stores the target category,
 * the cell and the new lock state on SubGroupActivity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalvodor.playmyiptvpro.R;
import com.jalvodor.playmyiptvpro.view.SubGroupActivity;

/** A long press toggles a category's lock: locking saves at once, unlocking asks for the password (ordinal 11). */
public final class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final SubGroupActivity activity;

    public GridItemLongClickListener(SubGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ContentCategory category = activity.adapter.items.get(position);
        activity.currentGroup = category;
        activity.selectedIndex = position;
        // The lock state the answer writes into the cell.
        activity.pendingLocked = !category.locked;
        // Unlocking needs the password, up to 50 characters; the answer arrives on the activity as
        // CheckUnlockPass.
        if (category.locked) {
            Hashing.showPasswordDialog(activity, activity.getString(R.string.password), activity.getString(R.string.password), true, activity, "", DialogAction.CheckUnlockPass, 50);
        } else {
            activity.saveCategoryLock(category, true);
        }
        // Returning true consumes the press, so no tap follows.
        return true;
    }
}
