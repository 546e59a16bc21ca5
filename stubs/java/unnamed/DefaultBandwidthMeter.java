// Stands in for ExoPlayer's DefaultBandwidthMeter: its listener dispatcher.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultBandwidthMeter {
    public final EventDispatcher eventDispatcher = new EventDispatcher();

    public static class EventDispatcher {
        public final CopyOnWriteArrayList<HandlerAndListener> listeners = new CopyOnWriteArrayList<>();
    }
}
