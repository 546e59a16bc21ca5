// Stands in for ExoPlayer's TrackSelectionParameters.
package unnamed;

import java.util.HashSet;

public class TrackSelectionParameters {
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final String preferredAudioLanguage;
    public final String preferredTextLanguage;
    public final HashSet<Integer> disabledTrackTypes;

    public TrackSelectionParameters(TrackSelectionParametersBuilder builder) {
        maxVideoWidth = builder.maxVideoWidth;
        maxVideoHeight = builder.maxVideoHeight;
        preferredAudioLanguage = builder.audioLanguage;
        preferredTextLanguage = builder.textLanguage;
        // A mutable copy here; ExoPlayer keeps an immutable set.
        disabledTrackTypes = new HashSet<>(builder.disabled);
    }
}
