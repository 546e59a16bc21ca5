// Stands in for MediaItem.DrmConfiguration (obfuscated ca2).
package unnamed;

import java.util.UUID;

public class ca2 {
    public final UUID scheme;

    public ca2(ba2 builder) {
        scheme = builder.d;
    }
}
