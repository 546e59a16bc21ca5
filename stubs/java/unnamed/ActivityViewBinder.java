package unnamed;

import android.app.Activity;
import android.view.ViewTreeObserver;

/**
 * Stand-in for androidx.activity's ComponentActivity.ReportFullyDrawnExecutorImpl: runs the pending
 * runnable on the next draw of the activity's decor view.
 */
public class ActivityViewBinder implements Runnable, ViewTreeObserver.OnDrawListener {
    public final Activity activity;
    public Runnable pendingRunnable;

    public ActivityViewBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDraw() {
        // The listener stays attached after running here, whereas androidx's executor also posts
        // run() to remove itself once drawing is reported or its wait ends.
        Runnable runnable = pendingRunnable;
        if (runnable != null) {
            runnable.run();
            pendingRunnable = null;
        }
    }

    @Override
    public void run() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
