package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalvodor.playmyiptvpro.R;
import com.jalvodor.playmyiptvpro.view.GroupActivity;
import com.jalvodor.playmyiptvpro.view.SubGroupActivity;
import com.jalvodor.playmyiptvpro.view.VideoPlayerActivity;

/**
 * Handles a tap on one group entry. The index picks the portal mode and the next screen.
 */
public final class GroupClickListener implements View.OnClickListener {
    public final int index;
    public final GroupActivity activity;

    public GroupClickListener(GroupActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Indices 0 to 2 set mode 2, 3 and 4 and always open SubGroupActivity. Indices 3 to 6 set
        // mode 1 to 4 and may play group 0 to 3 directly. Any other index uses mode 1. Every path
        // except direct play finishes this activity.
        switch (index) {
            case 0: {
                int n = GroupActivity.state;
                GroupActivity groupActivity = activity;
                Hashing.showLoading(groupActivity, groupActivity.getString(R.string.loading), groupActivity.getString(R.string.loading));
                AppState.contentType = 2;
                groupActivity.startActivity(new Intent(groupActivity, SubGroupActivity.class));
                groupActivity.finish();
                break;
            }
            case 1: {
                int n2 = GroupActivity.state;
                GroupActivity groupActivity2 = activity;
                Hashing.showLoading(groupActivity2, groupActivity2.getString(R.string.loading), groupActivity2.getString(R.string.loading));
                AppState.contentType = 3;
                groupActivity2.startActivity(new Intent(groupActivity2, SubGroupActivity.class));
                groupActivity2.finish();
                break;
            }
            case 2: {
                int n3 = GroupActivity.state;
                GroupActivity groupActivity3 = activity;
                Hashing.showLoading(groupActivity3, groupActivity3.getString(R.string.loading), groupActivity3.getString(R.string.loading));
                AppState.contentType = 4;
                groupActivity3.startActivity(new Intent(groupActivity3, SubGroupActivity.class));
                groupActivity3.finish();
                break;
            }
            case 3: {
                int n4 = GroupActivity.state;
                GroupActivity groupActivity4 = activity;
                Hashing.showLoading(groupActivity4, groupActivity4.getString(R.string.loading), groupActivity4.getString(R.string.loading));
                AppState.contentType = 1;
                // Direct play needs all of these: group 0 has exactly one category, that category
                // has at least one item, the first item's title differs from string table entry
                // 18, isLive is false, and allowDirectPlay is set. Only this case checks
                // allowDirectPlay. The groups list must not be empty, or get(0) throws.
                if (((CategoryGroup) AppState.contentGroups.get((int) 0)).categories.size() == 1 && ((ContentCategory) ((CategoryGroup) AppState.contentGroups.get((int) 0)).categories.get((int) 0)).items.size() > 0 && !((Category) ((ContentCategory) ((CategoryGroup) AppState.contentGroups.get((int) 0)).categories.get((int) 0)).items.get((int) 0)).title.equals(Strings.StringTable.get(18)) && !AppState.isLive && AppState.allowDirectPlay) {
                    // The channel list and stream source are assigned before startActivity, so
                    // they are already set when the player activity is created.
                    VideoFragment.channelList = ((ContentCategory) ((CategoryGroup) AppState.contentGroups.get((int) 0)).categories.get((int) 0)).items;
                    AppState.selectedCategoryId = ((ContentCategory) ((CategoryGroup) AppState.contentGroups.get((int) 0)).categories.get((int) 0)).id;
                    groupActivity4.startActivity(new Intent(groupActivity4, VideoPlayerActivity.class));
                    // This path does not call finish, so GroupActivity stays on the back stack
                    // under the player.
                    break;
                }
                groupActivity4.startActivity(new Intent(groupActivity4, SubGroupActivity.class));
                groupActivity4.finish();
                break;
            }
            case 4: {
                int n5 = GroupActivity.state;
                GroupActivity groupActivity5 = activity;
                Hashing.showLoading(groupActivity5, groupActivity5.getString(R.string.loading), groupActivity5.getString(R.string.loading));
                AppState.contentType = 2;
                // This is the same test as index 3, but on group 1 and without allowDirectPlay.
                // The groups list needs at least two entries here.
                if (((CategoryGroup) AppState.contentGroups.get((int) 1)).categories.size() == 1 && ((ContentCategory) ((CategoryGroup) AppState.contentGroups.get((int) 1)).categories.get((int) 0)).items.size() > 0 && !((Category) ((ContentCategory) ((CategoryGroup) AppState.contentGroups.get((int) 1)).categories.get((int) 0)).items.get((int) 0)).title.equals(Strings.StringTable.get(18)) && !AppState.isLive) {
                    VideoFragment.channelList = ((ContentCategory) ((CategoryGroup) AppState.contentGroups.get((int) 1)).categories.get((int) 0)).items;
                    AppState.selectedCategoryId = ((ContentCategory) ((CategoryGroup) AppState.contentGroups.get((int) 1)).categories.get((int) 0)).id;
                    groupActivity5.startActivity(new Intent(groupActivity5, VideoPlayerActivity.class));
                    break;
                }
                groupActivity5.startActivity(new Intent(groupActivity5, SubGroupActivity.class));
                groupActivity5.finish();
                break;
            }
            case 5: {
                int n6 = GroupActivity.state;
                GroupActivity groupActivity6 = activity;
                Hashing.showLoading(groupActivity6, groupActivity6.getString(R.string.loading), groupActivity6.getString(R.string.loading));
                AppState.contentType = 3;
                // This is the same direct-play test on group 2, so at least three groups must
                // exist.
                if (((CategoryGroup) AppState.contentGroups.get((int) 2)).categories.size() == 1 && ((ContentCategory) ((CategoryGroup) AppState.contentGroups.get((int) 2)).categories.get((int) 0)).items.size() > 0 && !((Category) ((ContentCategory) ((CategoryGroup) AppState.contentGroups.get((int) 2)).categories.get((int) 0)).items.get((int) 0)).title.equals(Strings.StringTable.get(18)) && !AppState.isLive) {
                    VideoFragment.channelList = ((ContentCategory) ((CategoryGroup) AppState.contentGroups.get((int) 2)).categories.get((int) 0)).items;
                    AppState.selectedCategoryId = ((ContentCategory) ((CategoryGroup) AppState.contentGroups.get((int) 2)).categories.get((int) 0)).id;
                    groupActivity6.startActivity(new Intent(groupActivity6, VideoPlayerActivity.class));
                    break;
                }
                groupActivity6.startActivity(new Intent(groupActivity6, SubGroupActivity.class));
                groupActivity6.finish();
                break;
            }
            case 6: {
                int n7 = GroupActivity.state;
                GroupActivity groupActivity7 = activity;
                Hashing.showLoading(groupActivity7, groupActivity7.getString(R.string.loading), groupActivity7.getString(R.string.loading));
                AppState.contentType = 4;
                // This is the same direct-play test on group 3, so at least four groups must
                // exist.
                if (((CategoryGroup) AppState.contentGroups.get((int) 3)).categories.size() == 1 && ((ContentCategory) ((CategoryGroup) AppState.contentGroups.get((int) 3)).categories.get((int) 0)).items.size() > 0 && !((Category) ((ContentCategory) ((CategoryGroup) AppState.contentGroups.get((int) 3)).categories.get((int) 0)).items.get((int) 0)).title.equals(Strings.StringTable.get(18)) && !AppState.isLive) {
                    VideoFragment.channelList = ((ContentCategory) ((CategoryGroup) AppState.contentGroups.get((int) 3)).categories.get((int) 0)).items;
                    AppState.selectedCategoryId = ((ContentCategory) ((CategoryGroup) AppState.contentGroups.get((int) 3)).categories.get((int) 0)).id;
                    groupActivity7.startActivity(new Intent(groupActivity7, VideoPlayerActivity.class));
                    break;
                }
                groupActivity7.startActivity(new Intent(groupActivity7, SubGroupActivity.class));
                groupActivity7.finish();
                break;
            }
            // Indices outside 0 to 6 behave like index 3 but never try direct play.
            default: {
                int n8 = GroupActivity.state;
                GroupActivity groupActivity8 = activity;
                Hashing.showLoading(groupActivity8, groupActivity8.getString(R.string.loading), groupActivity8.getString(R.string.loading));
                AppState.contentType = 1;
                groupActivity8.startActivity(new Intent(groupActivity8, SubGroupActivity.class));
                groupActivity8.finish();
                break;
            }
        }
    }
}
