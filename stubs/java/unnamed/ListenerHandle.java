// Stands in for DefaultDrmSessionManager.PreacquiredSessionReference.
package unnamed;

import java.util.HashSet;

public class ListenerHandle {
    public boolean released;
    public ListenerReleaser releaser;
    public Object key;
    public final Host host;

    public ListenerHandle(Host host) {
        this.host = host;
        host.listeners.add(this);
    }

    // the session manager holding the references
    public static class Host {
        public final HashSet<Object> listeners = new HashSet<>();
    }
}
