package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/** Stand-in for Compose's ComposableLambdaImpl: invoke calls a two-argument body, or a four-argument item body. */
public final class ComposableLambdaImpl implements Function2 {
    private final Object block;

    public ComposableLambdaImpl(Object block) {
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return ((Function2) block).invoke(composer, changed);
    }

    public Object invoke(Object scope, int index, Composer composer, int changed) {
        return ((Function4) block).invoke(scope, index, composer, changed);
    }
}
