package unnamed;

import java.util.Set;

/** Stand-in for kotlinx.serialization's CachedNames: a descriptor's element names. */
public interface NameCache {
    Set nameSet();
}
