/*
 * Undoes one registration when a coroutine handle is disposed, with kind choosing which. Kind 0
 * removes a posted Runnable from a host's handler. Any other kind detaches a listener from the
 * shared observer for a path, and when that observer has no listeners left, it is dropped from the
 * map and stops watching.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlinx.coroutines.DisposableHandle;

public final class CleanupTask implements DisposableHandle {
    /**
     * Only 0 is matched explicitly, so every other value takes the observer branch and first must
     * be a String path.
     */
    public final int kind;

    public final Object first;
    public final Object second;

    public CleanupTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                CallbackHost host = (CallbackHost) this.first;
                Runnable task = (Runnable) this.second;
                host.handler.removeCallbacks(task);
                return;
            default:
                String path = (String) this.first;
                Callback listener = (Callback) this.second;
                // The lookup, listener removal and map removal run under LOCK, so they form one
                // step.
                synchronized (MulticastFileObserver.LOCK) {
                    LinkedHashMap observers = MulticastFileObserver.observers;
                    MulticastFileObserver observer = (MulticastFileObserver) observers.get(path);
                    // An unknown path, or an already removed observer, makes this a no-op, so
                    // disposing twice does nothing more.
                    if (observer != null) {
                        observer.listeners.remove(listener);
                        if (observer.listeners.isEmpty()) {
                            observers.remove(path);
                            observer.stopWatching();
                        }
                    }
                }
        }
    }
}
