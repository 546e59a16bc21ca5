// Stands in for ExoPlayer's DefaultAnalyticsCollector as TaskRunnable kind 10 uses it: the event time,
// sendEvent and its listener set.
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

public class AnalyticsCollector {
    public final Listeners listeners = new Listeners();

    public Object generateCurrentPlayerMediaPeriodEventTime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Only the flag is recorded: the event is never invoked on any listener, and the event time is
     * not kept as ExoPlayer's collector keeps it.
     */
    public void sendEvent(Object eventTime, int eventFlag, AnalyticsListenerEvent event) {
        if (!listeners.released) {
            listeners.sent.add(eventFlag);
        }
    }

    // ListenerSet
    public static class Listeners {
        public final ArrayList<Object> listeners = new ArrayList<>();
        public final ArrayList<Integer> sent = new ArrayList<>();
        public boolean released;

        public void release() {
            listeners.clear();
            released = true;
        }
    }
}
