// Stands in for ExoPlayer's TrackSelectionParameters (obfuscated em0).
package unnamed;

import java.util.HashSet;

public class em0 {
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final String preferredAudioLanguage;
    public final String preferredTextLanguage;
    public final HashSet<Integer> disabledTrackTypes;

    public em0(dm0 builder) {
        maxVideoWidth = builder.a;
        maxVideoHeight = builder.b;
        preferredAudioLanguage = builder.audioLanguage;
        preferredTextLanguage = builder.textLanguage;
        disabledTrackTypes = new HashSet<>(builder.disabled);
    }
}
