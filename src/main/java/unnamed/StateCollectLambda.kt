/*
 * A single-step suspend body that runs a SeekUpdateBlock inside a new coroutine scope, building it
 * from the captured target, current target, store, animation and fraction. invoke builds a fresh
 * instance for each call, so every run starts at label 0. Label 1 marks a pending coroutineScope
 * call, and on resume the body only rethrows a failure and returns Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class StateCollectLambda(
    val target: Any?,
    val currentTarget: Any?,
    val store: SeekableState?,
    val animation: TransitionAnimation?,
    val fraction: Float,
    completion: Continuation<Any?>?
) : SuspendingLambda(1, completion), Function1<Any?, Any?> {
    var label: Int = 0

    override fun invoke(value: Any?): Any? {
        val completion = value as Continuation<Any?>?
        val animation = this.animation
        val fraction = this.fraction
        return StateCollectLambda(target, currentTarget, store, animation, fraction, completion).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineSupport.throwOnFailure(result)
        } else {
            CoroutineSupport.throwOnFailure(result)
            val fraction = this.fraction
            val target = this.target
            val currentTarget = this.currentTarget
            val store = this.store
            val animation = this.animation
            val block = SeekUpdateBlock(target, currentTarget, store, animation, fraction, null)
            // The label is set before the call so that a resume after suspension takes the label 1
            // path instead of building and running the block again.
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
