package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

// Two suspend lambda bodies over the same owner; [state] picks the body and [label] holds the resume point.
class DelegatingSuspendLambda : SuspendingLambda, jc1 {
    @JvmField
    var label = 0

    @JvmField
    val state: Int

    @JvmField
    val owner: al4

    constructor(owner: al4, completion: Continuation<Any?>?, state: Int) : super(2, completion) {
        this.state = state
        this.owner = owner
    }

    /**
     * Each call runs on a fresh copy from create, whose [label] starts at 0.
     */
    override fun i(receiver: Any?, completion: Any?): Any? {
        val state = this.state
        val unit = v84.a
        val scope = receiver as CoroutineScope
        val continuation = completion as Continuation<Any?>
        when (state) {
            0 -> return (create(continuation, scope) as DelegatingSuspendLambda).invokeSuspend(unit)
            else -> return (create(continuation, scope) as DelegatingSuspendLambda).invokeSuspend(unit)
        }
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val state = this.state
        val owner = this.owner
        when (state) {
            0 -> return DelegatingSuspendLambda(owner, completion, 0)
            else -> return DelegatingSuspendLambda(owner, completion, 1)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val state = this.state
        val owner = this.owner
        var outcome: Any? = null
        val suspended = COROUTINE_SUSPENDED
        val unit = v84.a
        when (state) {
            0 -> {
                val step = this.label
                if (step != 0) {
                    if (step != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        // Outcome is still null here, so an out-of-order resume yields null.
                        return outcome
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val source = owner.s
                    // The label is set before the call so that a later resume enters the step-1
                    // branch.
                    this.label = 1
                    val returned = source.Q.l(this)
                    // Any value source.Q.l returns without suspending is dropped, and the body
                    // ends with unit.
                    if ((if (returned !== suspended) unit else returned) === suspended) {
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
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val source = owner.s
                    this.label = 1
                    val returned = source.R.a(this)
                    // This works the same as body 0, but waits on source.R.a instead.
                    if ((if (returned !== suspended) unit else returned) === suspended) {
                        return suspended
                    }
                }
                outcome = unit
                return outcome
            }
        }
    }
}
