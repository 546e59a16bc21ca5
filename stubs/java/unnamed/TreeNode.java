package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for Compose's LayoutNode: id, modifier chain nodes, parent and children (in insertion
 * order), attached unless virtual, and the properties a composer sets on it. config() is the
 * collapsed semantics of its chain, or null when no node in it has semantics.
 */
public final class TreeNode {
    public final int id;
    public final NodeChain nodes = new NodeChain();
    public boolean isDeactivated;
    public boolean attached;
    public Object measurePolicy;
    public Object locals;
    public Object modifier;
    public Object compositeKeyHash;
    private TreeNode parent;
    private final GrowableArray children = new GrowableArray(new Object[4]);

    public TreeNode(int id, boolean virtual) {
        this.id = id;
        this.attached = !virtual;
    }

    public void insert(TreeNode child) {
        // No check for an existing parent, and the child is always appended; Compose's insertAt
        // takes an index and throws when the child already has a parent.
        child.parent = this;
        children.add(child);
    }

    public TreeNode parent() {
        return parent;
    }

    public GrowableArray children() {
        return children;
    }

    public boolean isAttached() {
        return attached;
    }

    public PropertyConfig config() {
        PropertyConfig merged = null;
        for (ChainNode n = nodes.head; n != null; n = n.child) {
            if (n instanceof ConfigNode) {
                PropertyConfig c = ((ConfigNode) n).config;
                if (merged == null) {
                    merged = new PropertyConfig();
                }
                merged.mergeDescendants |= c.mergeDescendants;
                merged.clearChildren |= c.clearChildren;
                merged.props.putAll(c.props);
            }
        }
        return merged;
    }
}
