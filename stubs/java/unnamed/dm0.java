// Stands in for TrackSelectionParameters.Builder (obfuscated dm0); a null base gives the defaults.
package unnamed;

import java.util.HashSet;

public class dm0 {
    public int a = Integer.MAX_VALUE;
    public int b = Integer.MAX_VALUE;
    public String audioLanguage;
    public String textLanguage;
    public HashSet<Integer> disabled = new HashSet<>();

    public dm0(em0 base) {
        if (base != null) {
            a = base.maxVideoWidth;
            b = base.maxVideoHeight;
            audioLanguage = base.preferredAudioLanguage;
            textLanguage = base.preferredTextLanguage;
            disabled = new HashSet<>(base.disabledTrackTypes);
        }
    }

    public dm0 i(String language) {
        audioLanguage = language;
        return this;
    }

    public dm0 j(String language) {
        textLanguage = language;
        return this;
    }

    public dm0 f(int trackType, boolean disabledType) {
        if (disabledType) {
            disabled.add(trackType);
        } else {
            disabled.remove(trackType);
        }
        return this;
    }
}
