// Stands in for Guava's ImmutableList as shaded into ExoPlayer.
package unnamed;

import java.util.AbstractList;
import java.util.Collection;

public abstract class ImmutableList extends AbstractList {
    public static ImmutableList copyOf(Collection items) {
        return new RegularImmutableList(items.toArray());
    }

    public static RegularImmutableList of(Object item) {
        return new RegularImmutableList(new Object[]{item});
    }
}
