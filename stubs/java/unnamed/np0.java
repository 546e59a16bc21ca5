// Stands in for an R8 lambda class (np0), a ListenerSet event; kind 10 reports the release timeout error.
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

public class np0 {
    public final int kind;

    public np0(int kind) {
        this.kind = kind;
    }

    public void a(PlayerListener listener) {
        if (kind == 10) {
            listener.onPlayerError(new ExoPlaybackException("Player release timed out."));
        }
    }
}
