// Stands in for MediaItem.SubtitleConfiguration.Builder (obfuscated k40): a mime type, e label.
package unnamed;

import android.net.Uri;

public class k40 {
    public final Uri uri;
    public String a;
    public String e;

    public k40(Uri uri) {
        this.uri = uri;
    }
}
