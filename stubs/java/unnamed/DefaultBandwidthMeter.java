// Stands in for ExoPlayer's DefaultBandwidthMeter: b is its listener dispatcher.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultBandwidthMeter {
    public final Dispatcher b = new Dispatcher();

    public static class Dispatcher {
        public final CopyOnWriteArrayList<HandlerAndListener> t = new CopyOnWriteArrayList<>();
    }
}
