// Stands in for ExoPlayerLibraryInfo: the registered modules.
package unnamed;

import java.util.HashSet;

public class ExoPlayerLibraryInfo {
    public static final HashSet<String> a = new HashSet<>();
    public static String b = "goog.exo.core";

    static {
        a.add("goog.exo.core");
    }
}
