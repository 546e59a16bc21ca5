package unnamed;

/** Stand-in for Compose's NodeChain: the modifier nodes of a layout node from head, and its inner coordinator. */
public final class NodeChain {
    public final ChainNode head = new ChainNode();
    public final LayoutCoordinator coordinator = new LayoutCoordinator();

    public boolean has(int mask) {
        return (head.childKindFlags & mask) != 0;
    }

    /** Adds node at the end of the chain and updates the kinds seen from each earlier node. */
    public void append(ChainNode node) {
        ChainNode last = head;
        while (last.child != null) {
            last.childKindFlags |= node.childKindFlags | node.kindFlags;
            last = last.child;
        }
        last.childKindFlags |= node.childKindFlags | node.kindFlags;
        last.child = node;
    }
}
