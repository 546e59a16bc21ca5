// Stands in for MediaItem.ClippingProperties (obfuscated aa2).
package unnamed;

public class aa2 {
    public final long startPositionMs;
    public final long endPositionMs;

    public aa2(y92 builder) {
        startPositionMs = builder.startPositionMs;
        endPositionMs = builder.endPositionMs;
    }
}
