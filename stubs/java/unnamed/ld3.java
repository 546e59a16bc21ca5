package unnamed;

/**
 * Stand-in for an R8-merged one-argument lambda class (kotlin Function1, obfuscated ld3): the
 * selector a picks the body. 2 marks a semantics config as a traversal group; 3 (an
 * animation-frame block) does nothing. Both return Unit.
 */
public final class ld3 implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int a;

    public ld3(int selector) {
        this.a = selector;
    }

    @Override
    public Object invoke(Object arg) {
        if (a == 2) {
            ((PropertyConfig) arg).props.put(SemanticsKeys.TRAVERSAL_GROUP, Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
