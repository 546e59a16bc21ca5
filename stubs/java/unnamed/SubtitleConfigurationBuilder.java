// Stands in for MediaItem.SubtitleConfiguration.Builder.
package unnamed;

import android.net.Uri;

public class SubtitleConfigurationBuilder {
    public final Uri uri;
    public String mimeType;
    public String label;

    public SubtitleConfigurationBuilder(Uri uri) {
        this.uri = uri;
    }
}
