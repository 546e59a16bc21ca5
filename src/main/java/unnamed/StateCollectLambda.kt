package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A one-argument suspend lambda that runs a SeekUpdateBlock built from its fields inside
 * coroutineScope. invoke builds a fresh instance per call, so label starts at 0.
 */
class StateCollectLambda(
    val state: Any?,
    val extra: Any?,
    val store: SeekableState?,
    val animation: TransitionAnimation?,
    val amount: Float,
    completion: Continuation<Any?>?
) : SuspendingLambda(1, completion), Function1<Any?, Any?> {
    var label: Int = 0

    override fun invoke(value: Any?): Any? {
        val completion = value as Continuation<Any?>?
        val animation = this.animation
        val amount = this.amount
        return StateCollectLambda(state, extra, store, animation, amount, completion).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineSupport.throwOnFailure(result)
        } else {
            CoroutineSupport.throwOnFailure(result)
            val amount = this.amount
            val state = this.state
            val extra = this.extra
            val store = this.store
            val animation = this.animation
            val block = SeekUpdateBlock(state, extra, store, animation, amount, null)
            // label is set before the call, so a resume goes straight to returning Unit.
            this.label = 1
            val outcome = CoroutineSupport.coroutineScope(block, this)
            val suspended = COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
