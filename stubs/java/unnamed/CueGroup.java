// Stands in for ExoPlayer's text CueGroup.
package unnamed;

public class CueGroup {
    public static final CueGroup t = new CueGroup(0L, RegularImmutableList.w);
    public final long presentationTimeUs;
    public final RegularImmutableList cues;

    public CueGroup(long presentationTimeUs, RegularImmutableList cues) {
        this.presentationTimeUs = presentationTimeUs;
        this.cues = cues;
    }
}
