// Stands in for the library's rethrow of a message delivery failure.
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

public class ErrorUtil {
    public static void propagate(ExoPlaybackException e) {
        throw new RuntimeException(e);
    }
}
