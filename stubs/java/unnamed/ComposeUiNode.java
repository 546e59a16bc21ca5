package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Compose's ComposeUiNode companion members: CONSTRUCTOR makes a layout node; the
 * setters set its measure policy, composition locals, modifier and composite key hash.
 */
public final class ComposeUiNode {
    public static final Function0 CONSTRUCTOR = () -> new TreeNode(SemanticsIds.lastIdentifier.incrementAndGet(), false);
    public static final NodeSetter SET_MEASURE_POLICY = (node, v) -> {
        ((TreeNode) node).measurePolicy = v;
        return Unit.INSTANCE;
    };
    public static final NodeSetter SET_RESOLVED_COMPOSITION_LOCALS = (node, v) -> {
        ((TreeNode) node).locals = v;
        return Unit.INSTANCE;
    };
    public static final NodeSetter SET_MODIFIER = (node, v) -> {
        ((TreeNode) node).modifier = v;
        return Unit.INSTANCE;
    };
    public static final NodeSetter SET_COMPOSITE_KEY_HASH = (node, v) -> {
        ((TreeNode) node).compositeKeyHash = v;
        return Unit.INSTANCE;
    };
}
