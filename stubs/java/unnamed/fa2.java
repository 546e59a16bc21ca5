// Stands in for MediaItem.LocalConfiguration (obfuscated fa2): the URI and side-loaded subtitles.
package unnamed;

import android.net.Uri;

import java.util.List;

public class fa2 {
    public final Uri uri;
    public final String mimeType;
    public final ca2 drmConfiguration;
    public final List streamKeys;
    public final String customCacheKey;
    public final Object tag;

    public fa2(Uri uri, String mimeType, ca2 drm, Object ads, List streamKeys, String customCacheKey, en1 subtitles, Object tag) {
        this.uri = uri;
        this.mimeType = mimeType;
        drmConfiguration = drm;
        this.streamKeys = streamKeys;
        this.customCacheKey = customCacheKey;
        this.tag = tag;
    }
}
