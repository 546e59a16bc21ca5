// Stands in for ExoPlayer's text CueGroup (obfuscated xd0).
package unnamed;

public class xd0 {
    public static final xd0 t = new xd0(0L, z33.w);
    public final long presentationTimeUs;
    public final z33 cues;

    public xd0(long presentationTimeUs, z33 cues) {
        this.presentationTimeUs = presentationTimeUs;
        this.cues = cues;
    }
}
