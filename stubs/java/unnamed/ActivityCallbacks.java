// Stands in for ActivityRecreator.LifecycleCheckCallbacks: watches the activity being recreated.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public Activity currentlyRecreatingActivity;
    public boolean destroyed;

    public ActivityCallbacks(Activity activity) {
        currentlyRecreatingActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    /**
     * This is empty in this stub, whereas ActivityRecreator's callbacks note when the watched
     * activity has started.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == currentlyRecreatingActivity) {
            currentlyRecreatingActivity = null;
            destroyed = true;
        }
    }
}
