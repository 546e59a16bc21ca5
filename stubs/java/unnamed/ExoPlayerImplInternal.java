// Stands in for ExoPlayer's ExoPlayerImplInternal. The stand-in runs on the
// player's own looper and handles its messages as they are sent: 17 sets the playlist, 7 releases.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.function.Supplier;

public class ExoPlayerImplInternal extends PlaybackInternal implements Handler.Callback {
    public boolean released;
    public final Looper playbackLooper;
    public final HandlerWrapper handler;
    public long releaseTimeoutMs = 500L;
    public ArrayList holders = new ArrayList();
    public int windowIndex;

    public ExoPlayerImplInternal(Looper looper) {
        playbackLooper = looper;
        handler = new HandlerWrapper(new Handler(looper), this);
    }

    @Override
    public synchronized boolean handleMessage(Message message) {
        if (message.what == 17) {
            MediaSourceListUpdateMessage update = (MediaSourceListUpdateMessage) message.obj;
            holders = new ArrayList(update.holders);
            windowIndex = Math.max(update.windowIndex, 0);
        } else if (message.what == 7) {
            holders = new ArrayList();
            released = true;
            notifyAll();
        }
        return true;
    }

    // until the condition holds or the time is up
    public synchronized void waitUninterruptibly(Supplier<Boolean> condition, long timeoutMs) {
        long end = SystemClock.elapsedRealtime() + timeoutMs;
        long left = timeoutMs;
        while (!condition.get() && left > 0) {
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            left = end - SystemClock.elapsedRealtime();
        }
    }
}
