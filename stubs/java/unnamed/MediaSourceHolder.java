// Stands in for ExoPlayer's MediaSourceList.MediaSourceHolder.
package unnamed;

public class MediaSourceHolder {
    public final eq a;
    public final Object b = new Object();

    public MediaSourceHolder(eq source, boolean useLazyPreparation) {
        a = source;
    }
}
