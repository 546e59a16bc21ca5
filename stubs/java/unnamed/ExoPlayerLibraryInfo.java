// Stands in for ExoPlayerLibraryInfo: the registered modules.
package unnamed;

import java.util.HashSet;

public class ExoPlayerLibraryInfo {
    public static final HashSet<String> registeredModules = new HashSet<>();
    public static String registeredModulesString = "goog.exo.core";

    static {
        registeredModules.add("goog.exo.core");
    }
}
