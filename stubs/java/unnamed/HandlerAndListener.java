// Stands in for BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener.
package unnamed;

public class HandlerAndListener {
    public final Object b;
    public boolean c;

    public HandlerAndListener(Object listener) {
        b = listener;
    }
}
