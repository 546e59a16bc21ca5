package unnamed;

/**
 * Stand-in for an unidentified owner whose block a merged suspend lambda
 * (MultiStateSuspendLambda kind 7) runs in a coroutine scope.
 */
public class ScopedBlockOwner {
    public final Object block;

    public ScopedBlockOwner(Object block) {
        this.block = block;
    }
}
