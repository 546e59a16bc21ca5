package unnamed;

import android.app.Activity;

/**
 * Stand-in for androidx.activity's ComponentActivity: its context-aware helper, its ViewModel store
 * and its fully-drawn reporter.
 */
public class ComponentActivity extends Activity {
    public final ContextAwareHelper contextAwareHelper = new ContextAwareHelper();
    public final ActivityViewBinder viewBinder = new ActivityViewBinder(this);
    private final ViewModelStore viewModelStore = new ViewModelStore();

    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
}
