// Stands in for ExoPlayer's MediaMetadata; a0 is EMPTY.
package unnamed;

public class MediaMetadata {
    public static final MediaMetadata a0 = new MediaMetadata();
}
