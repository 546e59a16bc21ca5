// Stands in for ExoPlayer's DefaultTrackSelector: lock, spatializer holder, listener, meter.
package unnamed;

public class DefaultTrackSelector {
    public final Object lock = new Object();
    public SpatializerWrapperV32 spatializer;
    public Object listener;
    public Object bandwidthMeter;

    public DefaultTrackSelector(Object listener, Object bandwidthMeter) {
        this.listener = listener;
        this.bandwidthMeter = bandwidthMeter;
    }
}
