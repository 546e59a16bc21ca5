package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/** Stand-in for Compose's ComposableLambdaImpl (obfuscated k50): invoke calls a two-argument body, h a four-argument item body. */
public final class k50 implements Function2 {
    private final Object block;

    public k50(Object block) {
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return ((Function2) block).invoke(composer, changed);
    }

    public Object h(Object scope, int index, j60 composer, int changed) {
        return ((Function4) block).invoke(scope, index, composer, changed);
    }
}
