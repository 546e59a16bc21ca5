// Stands in for MediaItem.LocalConfiguration: the URI and side-loaded subtitles.
package unnamed;

import android.net.Uri;

import java.util.List;

public class LocalConfiguration {
    public final Uri uri;
    public final String mimeType;
    public final DrmConfiguration drmConfiguration;
    public final List streamKeys;
    public final String customCacheKey;
    public final Object tag;

    /**
     * The ads and subtitles arguments are dropped; ExoPlayer's LocalConfiguration keeps both.
     */
    public LocalConfiguration(Uri uri, String mimeType, DrmConfiguration drm, Object ads, List streamKeys, String customCacheKey, ImmutableList subtitles, Object tag) {
        this.uri = uri;
        this.mimeType = mimeType;
        drmConfiguration = drm;
        this.streamKeys = streamKeys;
        this.customCacheKey = customCacheKey;
        this.tag = tag;
    }
}
