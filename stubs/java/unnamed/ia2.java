// Stands in for MediaItem.SubtitleConfiguration (obfuscated ia2).
package unnamed;

import android.net.Uri;

public class ia2 {
    public final Uri uri;
    public final String mimeType;
    public final String label;

    public ia2(k40 builder) {
        uri = builder.uri;
        mimeType = builder.a;
        label = builder.e;
    }
}
