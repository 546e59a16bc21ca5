// Stands in for BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener (obfuscated sp).
package unnamed;

public class sp {
    public final Object b;
    public boolean c;

    public sp(Object listener) {
        b = listener;
    }
}
