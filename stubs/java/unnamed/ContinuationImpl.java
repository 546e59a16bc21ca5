package unnamed;

/**
 * Stand-in for the Kotlin runtime's ContinuationImpl under the name ResumeContinuation extends: the
 * real base class, so resumeWith runs invokeSuspend and hands its result on to the completion.
 */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation completion) {
        super(completion);
    }
}
