// Stands in for MediaItem.ClippingConfiguration.Builder (obfuscated y92): whole item by default.
package unnamed;

public class y92 {
    public long startPositionMs = 0L;
    public long endPositionMs = Long.MIN_VALUE;
}
