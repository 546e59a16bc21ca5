// Stands in for BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener.
package unnamed;

/**
 * Holds no handler, unlike ExoPlayer's, which pairs one with each listener.
 */
public class HandlerAndListener {
    public final Object listener;
    public boolean released;

    public HandlerAndListener(Object listener) {
        this.listener = listener;
    }
}
