// Stands in for MediaItem.DrmConfiguration (obfuscated ca2).
package unnamed;

import android.net.Uri;

import java.util.UUID;

public class ca2 {
    public final UUID scheme;
    public final Uri licenseUri;

    public ca2(ba2 builder) {
        scheme = builder.d;
        licenseUri = builder.e;
    }
}
