package unnamed;

/**
 * Stand-in for an unidentified owner whose factory f a merged suspend lambda
 * (MultiStateSuspendLambda kind 7) reads.
 */
public class bj {
    public final Object f;

    public bj(Object f) {
        this.f = f;
    }
}
