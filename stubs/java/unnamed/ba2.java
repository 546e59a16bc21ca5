// Stands in for MediaItem.DrmConfiguration.Builder (obfuscated ba2): d scheme, e license URI.
package unnamed;

import android.net.Uri;

import java.util.UUID;

public class ba2 {
    public UUID d;
    public Uri e;
}
