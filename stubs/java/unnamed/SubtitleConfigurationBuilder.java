// Stands in for MediaItem.SubtitleConfiguration.Builder: a mime type, e label.
package unnamed;

import android.net.Uri;

public class SubtitleConfigurationBuilder {
    public final Uri uri;
    public String a;
    public String e;

    public SubtitleConfigurationBuilder(Uri uri) {
        this.uri = uri;
    }
}
