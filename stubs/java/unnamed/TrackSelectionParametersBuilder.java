// Stands in for TrackSelectionParameters.Builder; a null base gives the defaults.
package unnamed;

import java.util.HashSet;

public class TrackSelectionParametersBuilder {
    public int maxVideoWidth = Integer.MAX_VALUE;
    public int maxVideoHeight = Integer.MAX_VALUE;
    public String audioLanguage;
    public String textLanguage;
    public HashSet<Integer> disabled = new HashSet<>();

    public TrackSelectionParametersBuilder(TrackSelectionParameters base) {
        if (base != null) {
            maxVideoWidth = base.maxVideoWidth;
            maxVideoHeight = base.maxVideoHeight;
            audioLanguage = base.preferredAudioLanguage;
            textLanguage = base.preferredTextLanguage;
            disabled = new HashSet<>(base.disabledTrackTypes);
        }
    }

    /**
     * Both language setters store the code as given; ExoPlayer normalizes it first.
     */
    public TrackSelectionParametersBuilder setPreferredAudioLanguage(String language) {
        audioLanguage = language;
        return this;
    }

    public TrackSelectionParametersBuilder setPreferredTextLanguage(String language) {
        textLanguage = language;
        return this;
    }

    public TrackSelectionParametersBuilder setTrackTypeDisabled(int trackType, boolean disabledType) {
        if (disabledType) {
            disabled.add(trackType);
        } else {
            disabled.remove(trackType);
        }
        return this;
    }
}
