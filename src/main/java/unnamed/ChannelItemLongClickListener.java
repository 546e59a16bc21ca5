package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvodor.playmyiptvpro.R;

/** A long press on the side list: favourite add/remove, lock, or unlock (after the parental password). */
public class ChannelItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final VideoFragment fragment;
    public final ListView list;
    public final int kind;

    public ChannelItemLongClickListener(VideoFragment fragment, ListView list, int kind) {
        this.fragment = fragment;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Category channel = (Category) fragment.channelAdapter.getItem(position);
        int index = VideoFragment.channelList.indexOf(channel);
        if (index < 0) {
            return false;
        }
        String[] items = {
                fragment.x(channel.favorite ? R.string.remove_favorite : R.string.add_favorite),
                fragment.x(channel.locked ? R.string.unlock : R.string.lock)};
        new AlertDialog.Builder(VideoFragment.activity)
                .setTitle(channel.name)
                .setItems(items, (dialog, which) -> choose(channel, index, which))
                .show();
        return true;
    }

    public void choose(Category channel, int index, int which) {
        if (which == 0) {
            if (channel.favorite) {
                fragment.removeFavorite(index);
            } else {
                fragment.addFavorite(index);
            }
        } else if (!channel.locked) {
            fragment.pendingLocked = true;
            fragment.setChannelLocked(channel, index, true);
        } else {
            fragment.unlockChannel = channel;
            fragment.unlockIndex = index;
            Hashing.showPasswordDialog(VideoFragment.activity, fragment.x(R.string.parental_control), fragment.x(R.string.password),
                    true, fragment, "", DialogAction.CheckUnlockPass, 10);
        }
    }
}
