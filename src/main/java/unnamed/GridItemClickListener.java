/*
 * Opens a tapped category on SubGroupActivity. Both locked and unlocked taps end in the activity's
 * CheckAccessPass answer handler.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalvodor.playmyiptvpro.R;
import com.jalvodor.playmyiptvpro.view.SubGroupActivity;

/** A tap on a category: a locked one asks for the password first, then its items load (ordinal 8). */
public final class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final SubGroupActivity activity;

    public GridItemClickListener(SubGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContentCategory category = activity.adapter.items.get(position);
        // Stored before any dialog opens, so the answer handler knows which category and cell the
        // tap was for.
        activity.currentGroup = category;
        activity.selectedIndex = position;
        AppState.selectedCategoryId = category.id;
        if (category.locked) {
            Hashing.showPasswordDialog(activity, activity.getString(R.string.password), activity.getString(R.string.password), true, activity, "", DialogAction.CheckAccessPass, 50);
        } else {
            // An unlocked category skips the dialog by passing the stored parental password, as if
            // it had been typed.
            activity.onDialogResult(AppState.parentalPassword, DialogAction.CheckAccessPass);
        }
    }
}
