package unnamed;

/** Stand-in for Compose's ComposableLambdaImpl (obfuscated k50): i calls a two-argument body, h a four-argument item body. */
public final class k50 implements jc1 {
    private final Object block;

    public k50(Object block) {
        this.block = block;
    }

    @Override
    public Object i(Object composer, Object changed) {
        return ((jc1) block).i(composer, changed);
    }

    public Object h(Object scope, int index, j60 composer, int changed) {
        return ((Function4) block).invoke(scope, index, composer, changed);
    }

    /** Stand-in for Kotlin's Function4. */
    public interface Function4 {
        Object invoke(Object p1, Object p2, Object p3, Object p4);
    }
}
