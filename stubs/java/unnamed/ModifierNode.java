package unnamed;

/** Stand-in for Compose's Modifier.Node: node is the node itself, isAttached whether it is attached. */
public abstract class ModifierNode {
    public final ModifierNode node = this;
    public boolean isAttached;
}
