// Stands in for ExoPlayer's PlaylistTimeline: the windows of the playlist.
package unnamed;

import java.util.ArrayList;

public class PlaylistTimeline extends Timeline {
    public final ArrayList holders;
    public final DefaultShuffleOrder shuffleOrder;
    public final int windowCount;

    public PlaylistTimeline(ArrayList holders, DefaultShuffleOrder shuffleOrder) {
        super(null);
        this.holders = new ArrayList(holders);
        this.shuffleOrder = shuffleOrder;
        // Counts one window per holder, where ExoPlayer sums the window counts of each holder's
        // timeline.
        windowCount = holders.size();
    }

    @Override
    public boolean isEmpty() {
        return windowCount == 0;
    }

    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        if (windowCount == 0) {
            return -1;
        }
        return shuffleModeEnabled && shuffleOrder.shuffled.length > 0 ? shuffleOrder.shuffled[0] : 0;
    }
}
