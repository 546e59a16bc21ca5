// Stands in for ExoPlayerImplInternal.MediaSourceListUpdateMessage (obfuscated x01).
package unnamed;

import java.util.ArrayList;

public class x01 {
    public final ArrayList holders;
    public final ol3 shuffleOrder;
    public final int windowIndex;
    public final long positionUs;

    public x01(ArrayList holders, ol3 shuffleOrder, int windowIndex, long positionUs) {
        this.holders = holders;
        this.shuffleOrder = shuffleOrder;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
    }
}
