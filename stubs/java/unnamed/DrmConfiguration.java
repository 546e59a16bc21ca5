// Stands in for MediaItem.DrmConfiguration.
package unnamed;

import java.util.UUID;

public class DrmConfiguration {
    public final UUID scheme;

    public DrmConfiguration(DrmConfigurationBuilder builder) {
        // A null scheme is kept here, while ExoPlayer's DrmConfiguration throws on it.
        scheme = builder.scheme;
    }
}
