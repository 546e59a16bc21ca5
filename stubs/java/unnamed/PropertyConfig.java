package unnamed;

/** Stand-in for Compose's SemanticsConfiguration: the flags and properties of one semantics node. */
public final class PropertyConfig {
    public boolean mergeDescendants;
    public boolean clearChildren;
    public PropertyMap props = new PropertyMap();

    public PropertyConfig copy() {
        PropertyConfig c = new PropertyConfig();
        c.mergeDescendants = mergeDescendants;
        c.clearChildren = clearChildren;
        c.props.putAll(props);
        return c;
    }

    /** Takes in a descendant's properties, each key merging the two values by its own rule. */
    public void mergeFrom(PropertyConfig child) {
        // Compose leaves the key unchanged when a merge gives null, while this stub stores the
        // null.
        for (java.util.Map.Entry<PropertyKey, Object> e : child.props.entrySet()) {
            props.put(e.getKey(), e.getKey().merge(props.get(e.getKey()), e.getValue()));
        }
    }
}
