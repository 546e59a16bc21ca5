// Stands in for ExoPlayer's DefaultBandwidthMeter (obfuscated pi0): b is its listener dispatcher.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class pi0 {
    public final Dispatcher b = new Dispatcher();

    public static class Dispatcher {
        public final CopyOnWriteArrayList<sp> t = new CopyOnWriteArrayList<>();
    }
}
