// Stands in for ExoPlayer's HandlerWrapper: posts runnables on its handler and
// hands messages to its target on the sending thread.
package unnamed;

import android.os.Handler;
import android.os.Message;

public class HandlerWrapper {
    public final Handler a;
    public final Handler.Callback target;

    public HandlerWrapper(Handler handler, Handler.Callback target) {
        a = handler;
        this.target = target;
    }

    public boolean d(int what) {
        return target.handleMessage(Message.obtain(a, what));
    }

    public Msg a(int what, Object obj) {
        return new Msg(Message.obtain(a, what, obj));
    }

    public boolean c(Runnable runnable) {
        return a.post(runnable);
    }

    public class Msg {
        public final Message message;

        Msg(Message message) {
            this.message = message;
        }

        // sendToTarget
        public void b() {
            target.handleMessage(message);
        }
    }
}
