package unnamed;

import android.os.Handler;

/** Stand-in for kotlinx.coroutines.android's HandlerContext: the Main dispatcher's Handler. */
public class CallbackHost {
    public final Handler handler;

    public CallbackHost(Handler handler) {
        this.handler = handler;
    }
}
