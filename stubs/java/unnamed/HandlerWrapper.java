// Stands in for ExoPlayer's HandlerWrapper: posts runnables on its handler and
// hands messages to its target on the sending thread.
package unnamed;

import android.os.Handler;
import android.os.Message;

public class HandlerWrapper {
    public final Handler handler;
    public final Handler.Callback target;

    public HandlerWrapper(Handler handler, Handler.Callback target) {
        this.handler = handler;
        this.target = target;
    }

    /**
     * Calls the target at once, unlike ExoPlayer, which queues the message on the handler's
     * looper.
     */
    public boolean sendEmptyMessage(int what) {
        return target.handleMessage(Message.obtain(handler, what));
    }

    public HandlerMessage obtainMessage(int what, Object obj) {
        return new HandlerMessage(Message.obtain(handler, what, obj));
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public class HandlerMessage {
        public final Message message;

        HandlerMessage(Message message) {
            this.message = message;
        }

        public void sendToTarget() {
            target.handleMessage(message);
        }
    }
}
