/*
 * Turns a tap on a group entry into navigation. It writes the shared content type, and for the
 * content groups may also set the channel list and category id, then starts either the sub-group
 * screen or the video player.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalvodor.playmyiptvpro.R;
import com.jalvodor.playmyiptvpro.view.GroupActivity;
import com.jalvodor.playmyiptvpro.view.SubGroupActivity;
import com.jalvodor.playmyiptvpro.view.VideoPlayerActivity;

/**
 * Handles a tap on one group entry. The index picks the content type and the next screen.
 */
public final class GroupClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch. Values outside 0 to 6 fall to the default branch.
     */
    public final int index;
    /**
     * Supplies the loading strings, starts the next screen and is finished afterwards on most
     * paths.
     */
    public final GroupActivity activity;

    public GroupClickListener(GroupActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Indices 0 to 2 set content type 2, 3 and 4 and always open SubGroupActivity. Indices 3
        // to 6 set content type 1 to 4 and may play group 0 to 3 directly. Any other index sets 1.
        // Every path except direct play finishes this activity.
        switch (index) {
            case 0: {
                // Every branch shows the loading indicator before changing shared state, passing
                // the loading string for both text arguments.
                Hashing.showLoading(activity, activity.getString(R.string.loading), activity.getString(R.string.loading));
                AppState.contentType = 2;
                activity.startActivity(new Intent(activity, SubGroupActivity.class));
                activity.finish();
                break;
            }
            case 1: {
                Hashing.showLoading(activity, activity.getString(R.string.loading), activity.getString(R.string.loading));
                AppState.contentType = 3;
                activity.startActivity(new Intent(activity, SubGroupActivity.class));
                activity.finish();
                break;
            }
            case 2: {
                Hashing.showLoading(activity, activity.getString(R.string.loading), activity.getString(R.string.loading));
                AppState.contentType = 4;
                activity.startActivity(new Intent(activity, SubGroupActivity.class));
                activity.finish();
                break;
            }
            case 3: {
                Hashing.showLoading(activity, activity.getString(R.string.loading), activity.getString(R.string.loading));
                AppState.contentType = 1;
                // Direct play needs all of these: group 0 has exactly one category, that
                // category's item list is not empty, its first item's title differs from
                // string-table entry 18, isLive is false and allowDirectPlay is true. The && chain
                // stops early, so items.get(0) is never reached on an empty list. contentGroups
                // must hold at least four groups for indices 3 to 6, since get is called without a
                // size check.
                if (AppState.contentGroups.get(0).categories.size() == 1 && AppState.contentGroups.get(0).categories.get(0).items.size() > 0 && !AppState.contentGroups.get(0).categories.get(0).items.get(0).title.equals(Strings.StringTable.get(18)) && !AppState.isLive && AppState.allowDirectPlay) {
                    // The channel list and the category id are assigned before startActivity, so
                    // they are already set when the player activity is created.
                    VideoFragment.channelList = AppState.contentGroups.get(0).categories.get(0).items;
                    AppState.selectedCategoryId = AppState.contentGroups.get(0).categories.get(0).id;
                    activity.startActivity(new Intent(activity, VideoPlayerActivity.class));
                    // This break skips finish(), so GroupActivity stays open behind the player.
                    break;
                }
                activity.startActivity(new Intent(activity, SubGroupActivity.class));
                activity.finish();
                break;
            }
            case 4: {
                Hashing.showLoading(activity, activity.getString(R.string.loading), activity.getString(R.string.loading));
                AppState.contentType = 2;
                // These are the same checks as index 3, on group 1, except that allowDirectPlay is
                // not tested here or for indices 5 and 6.
                if (AppState.contentGroups.get(1).categories.size() == 1 && AppState.contentGroups.get(1).categories.get(0).items.size() > 0 && !AppState.contentGroups.get(1).categories.get(0).items.get(0).title.equals(Strings.StringTable.get(18)) && !AppState.isLive) {
                    VideoFragment.channelList = AppState.contentGroups.get(1).categories.get(0).items;
                    AppState.selectedCategoryId = AppState.contentGroups.get(1).categories.get(0).id;
                    activity.startActivity(new Intent(activity, VideoPlayerActivity.class));
                    break;
                }
                activity.startActivity(new Intent(activity, SubGroupActivity.class));
                activity.finish();
                break;
            }
            case 5: {
                Hashing.showLoading(activity, activity.getString(R.string.loading), activity.getString(R.string.loading));
                AppState.contentType = 3;
                if (AppState.contentGroups.get(2).categories.size() == 1 && AppState.contentGroups.get(2).categories.get(0).items.size() > 0 && !AppState.contentGroups.get(2).categories.get(0).items.get(0).title.equals(Strings.StringTable.get(18)) && !AppState.isLive) {
                    VideoFragment.channelList = AppState.contentGroups.get(2).categories.get(0).items;
                    AppState.selectedCategoryId = AppState.contentGroups.get(2).categories.get(0).id;
                    activity.startActivity(new Intent(activity, VideoPlayerActivity.class));
                    break;
                }
                activity.startActivity(new Intent(activity, SubGroupActivity.class));
                activity.finish();
                break;
            }
            case 6: {
                Hashing.showLoading(activity, activity.getString(R.string.loading), activity.getString(R.string.loading));
                AppState.contentType = 4;
                if (AppState.contentGroups.get(3).categories.size() == 1 && AppState.contentGroups.get(3).categories.get(0).items.size() > 0 && !AppState.contentGroups.get(3).categories.get(0).items.get(0).title.equals(Strings.StringTable.get(18)) && !AppState.isLive) {
                    VideoFragment.channelList = AppState.contentGroups.get(3).categories.get(0).items;
                    AppState.selectedCategoryId = AppState.contentGroups.get(3).categories.get(0).id;
                    activity.startActivity(new Intent(activity, VideoPlayerActivity.class));
                    break;
                }
                activity.startActivity(new Intent(activity, SubGroupActivity.class));
                activity.finish();
                break;
            }
            // Reached for negative indices and for any index above 6.
            default: {
                Hashing.showLoading(activity, activity.getString(R.string.loading), activity.getString(R.string.loading));
                AppState.contentType = 1;
                activity.startActivity(new Intent(activity, SubGroupActivity.class));
                activity.finish();
                break;
            }
        }
    }
}
