/*
 * Records the resumed result and re-enters owner.run with itself, so the suspended body can
 * continue.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {

    public Object L$0;

    public int label;

    public final SuspendBody owner;

    public ResumeContinuation(SuspendBody owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // Setting the sign bit flags label before this continuation is handed back to owner.run.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
