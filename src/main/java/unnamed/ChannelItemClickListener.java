/*
 * Switches playback to the tapped side-list entry by mapping it back into VideoFragment's static
 * channelList and updating the shared static playback state.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** A tap on the side list plays that channel (the list may be filtered: the entry is found in channelList). */
public class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    public final VideoFragment fragment;
    public final ListView list;
    public final int kind;

    public ChannelItemClickListener(VideoFragment fragment, ListView list, int kind) {
        this.fragment = fragment;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object channel = fragment.channelAdapter.getItem(position);
        // indexOf compares with equals, which Category does not override, so the side list must
        // hold the very objects in channelList; any other tap is ignored.
        int index = VideoFragment.channelList.indexOf(channel);
        if (index < 0) {
            return;
        }
        VideoFragment.hidePlayList();
        // Tapping the entry that is already playing only closes the list.
        if (index != VideoFragment.currentIndex) {
            VideoFragment.alreadyLoadSeekPos = false;
            // Called while currentIndex still points at the outgoing channel.
            VideoFragment.reportPlayback();
            VideoFragment.currentIndex = index;
            VideoFragment.selectedSubtitle = null;
            ChannelAdapter.currentChannel = channel.toString();
            fragment.channelAdapter.notifyDataSetChanged();
            VideoFragment.updateChannelView(true);
        }
    }
}
