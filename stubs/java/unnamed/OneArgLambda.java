package unnamed;

/**
 * Stand-in for an R8-merged one-argument lambda class (kotlin Function1): the selector picks the
 * body. 2 marks a semantics config as a traversal group; 3 (an animation-frame block) does
 * nothing. Both return Unit.
 */
public final class OneArgLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int selector;

    public OneArgLambda(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke(Object arg) {
        if (selector == 2) {
            ((PropertyConfig) arg).props.put(SemanticsKeys.TRAVERSAL_GROUP, Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
