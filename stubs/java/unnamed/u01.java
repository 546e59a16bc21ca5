// Stands in for ExoPlayerImpl.MediaSourceHolderSnapshot (obfuscated u01).
package unnamed;

public class u01 {
    public final Object uid;
    public final v62 timeline;

    public u01(Object uid, v62 timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }
}
