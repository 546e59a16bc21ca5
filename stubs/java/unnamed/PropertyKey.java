package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Compose's SemanticsPropertyKey: a list-valued key merges by joining lists, any other keeps the existing value. */
public final class PropertyKey {
    public final String name;
    private final boolean joinsLists;

    public PropertyKey(String name, boolean joinsLists) {
        this.name = name;
        this.joinsLists = joinsLists;
    }

    public Object merge(Object parentValue, Object childValue) {
        if (parentValue == null) {
            return childValue;
        }
        if (!joinsLists) {
            return parentValue;
        }
        List joined = new ArrayList((List) parentValue);
        joined.addAll((List) childValue);
        return joined;
    }

    @Override
    public String toString() {
        return name;
    }
}
