// Stands in for an R8 lambda class, a ListenerSet event of ExoPlayerImpl; kind 10 reports the release timeout error.
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

public class PlayerListenerEvent {
    public final int kind;

    public PlayerListenerEvent(int kind) {
        this.kind = kind;
    }

    public void invoke(PlayerListener listener) {
        if (kind == 10) {
            listener.onPlayerError(new ExoPlaybackException("Player release timed out."));
        }
    }
}
