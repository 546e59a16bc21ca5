package unnamed;

import android.content.Context;

/** Stand-in for androidx.activity's ContextAwareHelper: the context once it is available. */
public class ContextAwareHelper {
    public Context context;
}
