// Stands in for MediaItem.ClippingConfiguration.Builder: whole item by default.
package unnamed;

public class ClippingConfigurationBuilder {
    public long startPositionMs = 0L;
    public long endPositionMs = Long.MIN_VALUE;
}
