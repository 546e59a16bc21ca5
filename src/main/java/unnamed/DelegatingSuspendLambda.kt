/*
 * Runs one of two suspend bodies. Each starts a bounds-update event loop on the composition's
 * owner, using the accessibility delegate's loop for state 0 and the content-capture manager's
 * loop otherwise, and then finishes with Unit. invoke never runs the receiving instance itself. It
 * asks create for a copy with the same state and composition and calls invokeSuspend on that copy.
 * The copy sets label to 1 and passes itself to the loop as the continuation, so a later
 * invokeSuspend call takes the resume branch and only checks the result.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

// Two suspend lambda bodies over the same composition; [state] picks the body and [label] holds the resume point.
class DelegatingSuspendLambda : SuspendingLambda, Function2<Any?, Any?, Any?> {
    /**
     * 0 before the loop is started and 1 after it. Any other value reaches the illegal-state
     * branch, which returns null if illegalState comes back.
     */
    @JvmField
    var label = 0

    /**
     * 0 selects the accessibility-delegate loop and every other value selects the content-capture
     * loop. create writes each nonzero state as 1.
     */
    @JvmField
    val state: Int

    /**
     * Read only for its owner, and only when a body starts with label 0.
     */
    @JvmField
    val composition: WrappedComposition

    constructor(composition: WrappedComposition, completion: Continuation<Any?>?, state: Int) : super(2, completion) {
        this.state = state
        this.composition = composition
    }

    /**
     * Each call runs on a fresh copy from create, whose [label] starts at 0.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val state = this.state
        val unit = Unit
        // The receiver must be a CoroutineScope or this cast throws. It is passed to create, which
        // never reads it.
        val scope = receiver as CoroutineScope
        val continuation = completion as Continuation<Any?>
        when (state) {
            0 -> return (create(continuation, scope) as DelegatingSuspendLambda).invokeSuspend(unit)
            else -> return (create(continuation, scope) as DelegatingSuspendLambda).invokeSuspend(unit)
        }
    }

    /**
     * The value argument is never read, so copies carry only composition and state. For example,
     * state 5 gives a copy with state 1, which runs the same content-capture body.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val state = this.state
        val composition = this.composition
        when (state) {
            0 -> return DelegatingSuspendLambda(composition, completion, 0)
            else -> return DelegatingSuspendLambda(composition, completion, 1)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val state = this.state
        val composition = this.composition
        var outcome: Any? = null
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        when (state) {
            0 -> {
                val step = this.label
                if (step != 0) {
                    if (step != 1) {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    // On resume the loop's result is only checked, and the body falls through to
                    // return unit.
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val source = composition.owner
                    this.label = 1
                    val returned = source.composeAccessibilityDelegate.boundsUpdatesEventLoop(this)
                    // Any value the loop returns without suspending is dropped, and the body ends
                    // with unit.
                    if (returned === suspended) {
                        return suspended
                    }
                }
                outcome = unit
                return outcome
            }

            else -> {
                val step = this.label
                if (step != 0) {
                    if (step != 1) {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val source = composition.owner
                    this.label = 1
                    val returned = source.contentCaptureManager.boundsUpdatesEventLoop(this)
                    // This works the same as body 0, but waits on the content-capture loop instead.
                    if (returned === suspended) {
                        return suspended
                    }
                }
                outcome = unit
                return outcome
            }
        }
    }
}
