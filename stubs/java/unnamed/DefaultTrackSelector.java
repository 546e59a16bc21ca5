// Stands in for ExoPlayer's DefaultTrackSelector: lock, spatializer holder, listener, meter.
package unnamed;

public class DefaultTrackSelector {
    public final Object c = new Object();
    public SpatializerWrapperV32 h;
    public Object a;
    public Object b;

    public DefaultTrackSelector(Object listener, Object bandwidthMeter) {
        a = listener;
        b = bandwidthMeter;
    }
}
