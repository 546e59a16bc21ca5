// Stands in for ExoPlayer's MediaSourceList.MediaSourceHolder.
package unnamed;

public class MediaSourceHolder {
    public final BaseMediaSource mediaSource;
    public final Object uid = new Object();

    /**
     * useLazyPreparation is ignored; ExoPlayer wraps the source in a MaskingMediaSource.
     */
    public MediaSourceHolder(BaseMediaSource source, boolean useLazyPreparation) {
        mediaSource = source;
    }
}
