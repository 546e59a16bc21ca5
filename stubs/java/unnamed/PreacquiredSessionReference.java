// Stands in for DefaultDrmSessionManager.PreacquiredSessionReference.
package unnamed;

import java.util.HashSet;

public class PreacquiredSessionReference {
    public boolean released;
    public DrmSession session;
    public Object eventDispatcher;
    public final SessionManager sessionManager;

    public PreacquiredSessionReference(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
        // Registers at construction, where DefaultDrmSessionManager adds a reference only once
        // acquire has obtained its session.
        sessionManager.preacquiredSessionReferences.add(this);
    }

    // the session manager holding the references
    public static class SessionManager {
        public final HashSet<Object> preacquiredSessionReferences = new HashSet<>();
    }
}
