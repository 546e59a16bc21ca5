/*
 * A FileObserver that passes each move-into event on to every Callback in its listener list.
 * Instances are kept by path in a static map guarded by LOCK.
 */
package unnamed;

import android.os.FileObserver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * There is one watcher per watched path, shared by every listener registered for that path.
 */
public final class MulticastFileObserver extends FileObserver {

    /**
     * LOCK guards the observers map. The map is keyed by path, and CleanupTask edits it only while
     * holding this lock.
     */
    public static final Object LOCK = new Object();
    /**
     * This raw map is shared by all instances; since LinkedHashMap is not thread-safe, every read
     * or write must hold LOCK.
     */
    public static final LinkedHashMap observers = new LinkedHashMap();

    public final CopyOnWriteArrayList listeners;

    public MulticastFileObserver(String path) {
        // Only files moved into the path raise events.
        super(path, FileObserver.MOVED_TO);
        // The list starts empty, so events reach no one until listeners are added.
        this.listeners = new CopyOnWriteArrayList();
    }

    @Override
    public final void onEvent(int event, String path) {
        // listeners is copy-on-write, so this loop sees a fixed snapshot while CleanupTask removes
        // listeners from another thread.
        Iterator iterator = this.listeners.iterator();
        // Each callback gets only the path of the moved file, not the event code.
        while (iterator.hasNext()) {
            ((Callback) iterator.next()).invoke(path);
        }
    }
}
