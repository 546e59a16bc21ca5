package unnamed;

/** Stand-in for Compose's SemanticsNode(layoutNode, mergingEnabled) factory: the walker over a layout node's outer semantics. */
public final class SemanticsNodes {
    public static NodeWalker walkerFor(TreeNode layoutNode, boolean mergingEnabled) {
        ChainNode outer = layoutNode.nodes.head;
        while (outer != null && !(outer instanceof SemanticsSource)) {
            outer = outer.child;
        }
        PropertyConfig config = layoutNode.config();
        return new NodeWalker(outer, mergingEnabled, layoutNode, config != null ? config : new PropertyConfig());
    }
}
