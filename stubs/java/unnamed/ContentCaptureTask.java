// Stands in for Compose's AndroidContentCaptureManager: ids seen before, pending events, the cache.
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public class ContentCaptureTask {
    public SemanticsOwnerHolder semanticsHolder = new SemanticsOwnerHolder();
    public MutableIntSet appearedIds = new MutableIntSet();
    public final ArrayList<Object> pendingEvents = new ArrayList<>();
    public Object sessionId;
    public final Sender sender = new Sender();
    public Object rootIds;
    public boolean pending;
    public HashSet<Integer> cache = new HashSet<>();
    public HashSet<Integer> committed = new HashSet<>();

    public boolean hasChanges() {
        return pending;
    }

    public HashSet<Integer> getCache() {
        return cache;
    }

    public void sendAppearEvents(Object root, Object ids) {
        for (Integer id : cache) {
            if (!committed.contains(id)) {
                pendingEvents.add(new CaptureEvent(id, sessionId, CaptureEventType.VIEW_APPEAR, root));
            }
        }
    }

    public void commit(HashSet<Integer> ids) {
        committed = new HashSet<>(ids);
    }

    public void reset() {
        appearedIds = new MutableIntSet();
    }

    // the manager's change channel
    public static class Sender {
        public final ArrayList<Object> sent = new ArrayList<>();

        public void send(Object value) {
            sent.add(value);
        }
    }
}
