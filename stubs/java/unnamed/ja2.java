// Stands in for ExoPlayer's MediaItem (obfuscated ja2).
package unnamed;

public class ja2 {
    public static final ja2 y = new ja2("", new aa2(new y92()), null,
            new ea2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F, -3.4028235E38F), ma2.a0, ga2.u);
    public final String mediaId;
    public final aa2 clipping;
    public final fa2 localConfiguration;
    public final ea2 liveConfiguration;
    public final ma2 mediaMetadata;
    public final ga2 requestMetadata;

    public ja2(String mediaId, aa2 clipping, fa2 localConfiguration, ea2 liveConfiguration, ma2 mediaMetadata, ga2 requestMetadata) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }
}
