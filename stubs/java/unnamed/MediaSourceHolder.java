// Stands in for ExoPlayer's MediaSourceList.MediaSourceHolder.
package unnamed;

public class MediaSourceHolder {
    public final eq mediaSource;
    public final Object uid = new Object();

    public MediaSourceHolder(eq source, boolean useLazyPreparation) {
        mediaSource = source;
    }
}
