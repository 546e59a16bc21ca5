// Stands in for ExoPlayer's PlayerMessage: its target, type and payload, and its processed state.
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

public class PlayerMessage {
    public Target messageTarget;
    public int messageType;
    public Object messageData;
    public boolean delivered;
    public boolean processed;

    public synchronized void markAsProcessed(boolean isDelivered) {
        delivered |= isDelivered;
        processed = true;
        notifyAll();
    }

    public interface Target {
        void handleMessage(int messageType, Object payload) throws ExoPlaybackException;
    }
}
