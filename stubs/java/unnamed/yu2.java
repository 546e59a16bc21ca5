// Stands in for ExoPlayer's PlaylistTimeline (obfuscated yu2): the windows of the playlist.
package unnamed;

import java.util.ArrayList;

public class yu2 extends v62 {
    public final ArrayList holders;
    public final ol3 shuffleOrder;
    public final int v;

    public yu2(ArrayList holders, ol3 shuffleOrder) {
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
