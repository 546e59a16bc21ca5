// Stands in for Glide's ApplicationVersionSignature (obfuscated pg): a is PACKAGE_NAME_TO_KEY.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class pg {
    public static final ConcurrentHashMap a = new ConcurrentHashMap();
}
