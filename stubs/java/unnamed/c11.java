// Stands in for ExoPlayerLibraryInfo (obfuscated c11): the registered modules.
package unnamed;

import java.util.HashSet;

public class c11 {
    public static final HashSet<String> a = new HashSet<>();
    public static String b = "goog.exo.core";

    static {
        a.add("goog.exo.core");
    }
}
