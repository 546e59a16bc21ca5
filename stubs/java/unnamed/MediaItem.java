// Stands in for ExoPlayer's MediaItem.
package unnamed;

/**
 * Instances compare by identity here, unlike ExoPlayer's MediaItem, which overrides equals and
 * hashCode over its fields.
 */
public class MediaItem {
    public static final MediaItem EMPTY = new MediaItem("", new ClippingProperties(new ClippingConfigurationBuilder()), null,
            new LiveConfiguration(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F, -3.4028235E38F), MediaMetadata.EMPTY, RequestMetadata.EMPTY);
    public final String mediaId;
    public final ClippingProperties clipping;
    public final LocalConfiguration localConfiguration;
    public final LiveConfiguration liveConfiguration;
    public final MediaMetadata mediaMetadata;
    public final RequestMetadata requestMetadata;

    public MediaItem(String mediaId, ClippingProperties clipping, LocalConfiguration localConfiguration, LiveConfiguration liveConfiguration, MediaMetadata mediaMetadata, RequestMetadata requestMetadata) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }
}
