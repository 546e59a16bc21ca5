// Stands in for MediaItem.SubtitleConfiguration.
package unnamed;

import android.net.Uri;

/**
 * Media3 also keeps language, flags and id.
 */
public class SubtitleConfiguration {
    public final Uri uri;
    public final String mimeType;
    public final String label;

    public SubtitleConfiguration(SubtitleConfigurationBuilder builder) {
        uri = builder.uri;
        mimeType = builder.mimeType;
        label = builder.label;
    }
}
