// Stands in for ExoPlayer's PlaylistTimeline: the windows of the playlist.
package unnamed;

import java.util.ArrayList;

public class PlaylistTimeline extends Timeline {
    public final ArrayList holders;
    public final DefaultShuffleOrder shuffleOrder;
    public final int v;

    public PlaylistTimeline(ArrayList holders, DefaultShuffleOrder shuffleOrder) {
        super(null);
        this.holders = new ArrayList(holders);
        this.shuffleOrder = shuffleOrder;
        v = holders.size();
    }

    @Override
    public boolean p() {
        return v == 0;
    }

    public int a(boolean shuffleModeEnabled) {
        if (v == 0) {
            return -1;
        }
        return shuffleModeEnabled && shuffleOrder.b.length > 0 ? shuffleOrder.b[0] : 0;
    }
}
