// Stands in for ExoPlayerImplInternal.MediaSourceListUpdateMessage.
package unnamed;

import java.util.ArrayList;

public class MediaSourceListUpdateMessage {
    public final ArrayList holders;
    public final DefaultShuffleOrder shuffleOrder;
    public final int windowIndex;
    public final long positionUs;

    public MediaSourceListUpdateMessage(ArrayList holders, DefaultShuffleOrder shuffleOrder, int windowIndex, long positionUs) {
        this.holders = holders;
        this.shuffleOrder = shuffleOrder;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
    }
}
