// Stands in for ExoPlayer's DefaultAnalyticsCollector as TaskRunnable kind 10 names it: the event time
// (getVisibility), sendEvent (setVisibility) and its listener set (visibilityListeners).
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

public class VisibilityTarget {
    public final Listeners visibilityListeners = new Listeners();

    public Object getVisibility() {
        return SystemClock.elapsedRealtime();
    }

    public void setVisibility(Object eventTime, int eventFlag, VisibilityChange event) {
        if (!visibilityListeners.released) {
            visibilityListeners.sent.add(eventFlag);
        }
    }

    // ListenerSet: hide() is release
    public static class Listeners {
        public final ArrayList<Object> listeners = new ArrayList<>();
        public final ArrayList<Integer> sent = new ArrayList<>();
        public boolean released;

        public void hide() {
            listeners.clear();
            released = true;
        }
    }
}
