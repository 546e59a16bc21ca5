package unnamed;

/**
 * Stand-in for an R8-merged one-argument lambda class (kotlin Function1): the selector picks the
 * body. The bodies its callers build (2: a semantics block, 3: an animation-frame block) are empty
 * blocks that return Unit.
 */
public final class ld3 implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int a;

    public ld3(int selector) {
        this.a = selector;
    }

    @Override
    public Object invoke(Object receiver) {
        return kotlin.Unit.INSTANCE;
    }
}
