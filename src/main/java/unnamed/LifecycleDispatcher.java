/*
 * Reacts to one lifecycle event of the host activity, picked by kind. With kind 0, a stop cancels
 * pending input events on the window's decor view, provided both the window and its decor view
 * exist. Any other kind handles destroy: it drops the context held by the host's context helper,
 * clears the view-model store unless the activity is changing configuration, and detaches the view
 * binder from the decor view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class LifecycleDispatcher implements LifecycleEventObserver {
    public final ComponentActivity host;
    /**
     * Selects the branch in onStateChanged: 0 for the stop handling, any other value for the
     * destroy handling.
     */
    public final int kind;

    public LifecycleDispatcher(ComponentActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        switch (this.kind) {
            case 0:
                if (event != LifecycleEvent.ON_STOP) {
                    return;
                }
                Window window = this.host.getWindow();
                if (window != null) {
                    View decorView = window.peekDecorView();
                    if (decorView != null) {
                        decorView.cancelPendingInputEvents();
                        return;
                    }
                    return;
                }
                return;
            default:
                if (event == LifecycleEvent.ON_DESTROY) {
                    this.host.contextAwareHelper.context = null;
                    // A destroy during a configuration change keeps the store, so only a final
                    // destroy clears it.
                    if (!this.host.isChangingConfigurations()) {
                        this.host.getViewModelStore().clear();
                    }
                    ActivityViewBinder binder = this.host.viewBinder;
                    Activity activity = binder.activity;
                    // The binder is registered both as a posted runnable and as a draw listener on
                    // the decor view, so both registrations are removed here.
                    activity.getWindow().getDecorView().removeCallbacks(binder);
                    activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(binder);
                    return;
                }
                return;
        }
    }
}
