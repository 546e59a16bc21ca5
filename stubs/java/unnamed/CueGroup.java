// Stands in for ExoPlayer's text CueGroup.
package unnamed;

public class CueGroup {
    public static final CueGroup EMPTY_TIME_ZERO = new CueGroup(0L, RegularImmutableList.EMPTY);
    public final long presentationTimeUs;
    public final RegularImmutableList cues;

    public CueGroup(long presentationTimeUs, RegularImmutableList cues) {
        this.presentationTimeUs = presentationTimeUs;
        this.cues = cues;
    }
}
