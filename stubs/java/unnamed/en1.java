// Stands in for Guava's ImmutableList as shaded into ExoPlayer (obfuscated en1).
package unnamed;

import java.util.AbstractList;
import java.util.Collection;

public abstract class en1 extends AbstractList {
    public static en1 v(Collection items) {
        return new z33(items.toArray());
    }

    public static z33 z(Object item) {
        return new z33(new Object[]{item});
    }
}
