// Stands in for R8 lambda classes of ActivityRecreator: 3 unregisters the callbacks (2, recording the recreating token, has nothing to keep here).
package unnamed;

import android.app.Application;

public class DualArgRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DualArgRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((Application) first).unregisterActivityLifecycleCallbacks((ActivityCallbacks) second);
        }
    }
}
