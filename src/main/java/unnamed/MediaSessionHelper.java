/*
 * Keeps one MediaSession for the whole process in a static field. initSession must run before
 * updateSession; otherwise updateSession does nothing.
 */
package unnamed;

import android.media.MediaMetadata;
import android.media.session.MediaSession;

/** The platform media session of the player: created once, describes the item playing. */
public class MediaSessionHelper {
    public static MediaSession mediaSession;

    public static void initSession(AppCompatActivity activity) {
        // Creating the session only when none exists keeps later calls from opening a second one.
        if (mediaSession == null) {
            mediaSession = new MediaSession(activity, "PlayerFragment");
            mediaSession.setActive(true);
        }
    }

    public static void updateSession(AppCompatActivity activity, Category item) {
        if (mediaSession != null) {
            // Title and media URI come from the item's name and url; no other metadata keys are
            // set.
            mediaSession.setMetadata(new MediaMetadata.Builder()
                    .putString(MediaMetadata.METADATA_KEY_TITLE, item.name)
                    .putString(MediaMetadata.METADATA_KEY_MEDIA_URI, item.url).build());
        }
    }
}
