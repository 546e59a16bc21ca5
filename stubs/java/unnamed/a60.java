package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Compose's ComposeUiNode companion members (obfuscated a60): b makes a layout node;
 * e, d, c and f set its measure policy, composition locals, modifier and composite key hash.
 */
public final class a60 {
    public static final Function0 b = () -> new TreeNode(ig3.a.incrementAndGet(), false);
    public static final vb e = (node, v) -> {
        ((TreeNode) node).measurePolicy = v;
        return Unit.INSTANCE;
    };
    public static final vb d = (node, v) -> {
        ((TreeNode) node).locals = v;
        return Unit.INSTANCE;
    };
    public static final vb c = (node, v) -> {
        ((TreeNode) node).modifier = v;
        return Unit.INSTANCE;
    };
    public static final vb f = (node, v) -> {
        ((TreeNode) node).compositeKeyHash = v;
        return Unit.INSTANCE;
    };
}
