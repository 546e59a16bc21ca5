// Stands in for MediaItem.DrmConfiguration.Builder: d scheme, e license URI.
package unnamed;

import android.net.Uri;

import java.util.UUID;

public class DrmConfigurationBuilder {
    public UUID d;
    public Uri e;
}
