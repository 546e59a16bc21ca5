package unnamed;

/** Stand-in for Compose's DelegatableNode helpers: popOrNull takes the last stacked node, requireCoordinator gives a node's coordinator. */
public final class ChainNodes {
    public static ChainNode popOrNull(GrowableArray stack) {
        if (stack == null || stack.size == 0) {
            return null;
        }
        ChainNode last = (ChainNode) stack.content[--stack.size];
        stack.content[stack.size] = null;
        return last;
    }

    public static Coordinator requireCoordinator(SemanticsSource node, int kind) {
        // kind is ignored and a null coordinator is returned as is, whereas Compose's fails when
        // the node has none and may step to the wrapped coordinator.
        return ((ChainNode) node).coordinator;
    }
}
