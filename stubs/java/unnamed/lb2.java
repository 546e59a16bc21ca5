// Stands in for ExoPlayer's MediaSourceList.MediaSourceHolder (obfuscated lb2).
package unnamed;

public class lb2 {
    public final eq a;
    public final Object b = new Object();

    public lb2(eq source, boolean useLazyPreparation) {
        a = source;
    }
}
