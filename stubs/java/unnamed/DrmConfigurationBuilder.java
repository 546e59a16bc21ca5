// Stands in for MediaItem.DrmConfiguration.Builder.
package unnamed;

import android.net.Uri;

import java.util.UUID;

public class DrmConfigurationBuilder {
    public UUID scheme;
    public Uri licenseUri;
}
