// Stands in for ExoPlayer's MediaSourceList.MediaSourceHolder (obfuscated lb2).
package unnamed;

public class lb2 {
    public final BaseMediaSource a;
    public final Object b = new Object();

    public lb2(BaseMediaSource source, boolean useLazyPreparation) {
        a = source;
    }
}
