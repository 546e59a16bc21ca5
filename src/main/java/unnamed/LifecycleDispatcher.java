package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class LifecycleDispatcher implements LifecycleCallback {
    public final ComponentActivity host;
    public final int kind;

    public LifecycleDispatcher(ComponentActivity hostActivity, int i) {
        this.kind = i;
        this.host = hostActivity;
    }

    @Override
    public final void onEvent(LifecycleSource source, LifecycleEvent event) {
        int i = this.kind;
        ComponentActivity hostActivity = this.host;
        switch (i) {
            case 0:
                // Kind 0 reacts only to ON_STOP. Pending input events on the decor view are
                // cancelled, if the window has one.
                if (event != LifecycleEvent.ON_STOP) {
                    return;
                }
                Window it = hostActivity.getWindow();
                if (it != null) {
                    // peekDecorView does not create a decor view, so a window that never built one
                    // is left unchanged.
                    View peekDecorView = it.peekDecorView();
                    if (peekDecorView != null) {
                        peekDecorView.cancelPendingInputEvents();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any kind other than 0 cleans up on ON_DESTROY. The context is cleared and the
                // binder's callbacks and draw listener are removed.
                if (event == LifecycleEvent.ON_DESTROY) {
                    hostActivity.contextAwareHelper.context = null;
                    // View models are kept across a configuration change and cleared only on a
                    // real finish.
                    if (!hostActivity.isChangingConfigurations()) {
                        hostActivity.getViewModelStore().clear();
                    }
                    ActivityViewBinder binder = hostActivity.viewBinder;
                    Activity activity = binder.activity;
                    activity.getWindow().getDecorView().removeCallbacks(binder);
                    activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(binder);
                    return;
                }
                return;
        }
    }
}
