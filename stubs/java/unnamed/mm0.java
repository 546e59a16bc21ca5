// Stands in for ExoPlayer's DefaultTrackSelector (obfuscated mm0): lock, spatializer holder, listener, meter.
package unnamed;

public class mm0 {
    public final Object c = new Object();
    public hm0 h;
    public Object a;
    public Object b;

    public mm0(Object listener, Object bandwidthMeter) {
        a = listener;
        b = bandwidthMeter;
    }
}
