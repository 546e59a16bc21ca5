// Stands in for ExoPlayer's MediaMetadata.
package unnamed;

public class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata();
}
