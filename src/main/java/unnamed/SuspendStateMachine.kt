/*
 * Runs one of two suspend bodies for a flow operator. Body 0 calls the owner's transform with the
 * action and a stored value. Body 1 collects the owner's upstream flow with a block built from a
 * shared reference, the receiver scope, the owner and the action. invoke builds a fresh copy
 * through create and runs it. Each body sets label to 1 and passes the copy as the continuation,
 * so a resume only checks the result and ends with Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Two suspend lambda bodies over the same owner and action; [state] picks the body and [label] holds the resume point.
class SuspendStateMachine : SuspendingLambda, Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    /**
     * 0 when built by the value-carrying constructor and 1 when built by the other. create keeps
     * it unchanged.
     */
    @JvmField
    val state: Int

    @JvmField
    val owner: LatestTransformFlow

    @JvmField
    val action: FlowCollector<Any?>

    /**
     * In body 0 this is the value handed to transform. In body 1 it is the receiver scope stored
     * by create.
     */
    @JvmField
    var value: Any? = null

    constructor(owner: LatestTransformFlow, action: FlowCollector<Any?>, value: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.state = 0
        this.owner = owner
        this.action = action
        this.value = value
    }

    /**
     * In body 1, [value] stays null here until create fills it with the receiver scope.
     */
    constructor(owner: LatestTransformFlow, action: FlowCollector<Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        this.state = 1
        this.owner = owner
        this.action = action
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val state = this.state
        val unit = Unit
        val scope = receiver as CoroutineScope
        val continuation = completion as Continuation<Any?>
        when (state) {
            // Each call runs on a fresh copy from create, whose [label] starts at 0.
            0 -> return (create(continuation, scope) as SuspendStateMachine).invokeSuspend(unit)
            else -> return (create(continuation, scope) as SuspendStateMachine).invokeSuspend(unit)
        }
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val state = this.state
        val action = this.action
        val owner = this.owner
        when (state) {
            // Body 0 copies carry this instance's value and ignore the receiver passed in.
            0 -> return SuspendStateMachine(owner, action, this.value, completion)
            else -> {
                val machine = SuspendStateMachine(owner, action, completion)
                // Body 1 keeps the receiver, which invokeSuspend later casts to CoroutineScope.
                machine.value = value
                return machine
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val state = this.state
        var outcome: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                val step = this.label
                if (step != 0) {
                    if (step == 1) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val handler = this.owner.transform
                    val argument = this.value
                    this.label = 1
                    // The transform gets the action as its first argument and the stored value as
                    // its second.
                    if (handler.invoke(action, argument, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            else -> {
                val step = this.label
                if (step != 0) {
                    if (step == 1) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    // Only copies made by create hold the receiver scope in [value] at this point.
                    val scope = this.value as CoroutineScope
                    // A new empty reference is made per run and shared only with the collector
                    // block.
                    val ref = Ref.ObjectRef<Any?>()
                    // The assignment without a cast shows that LatestTransformFlow is a
                    // ChannelFlowOperator, and its flow is what gets collected.
                    val parent: ChannelFlowOperator = this.owner
                    val source = parent.flow
                    val block = FlowCollectorLambda(ref, scope, parent, action, 0)
                    this.label = 1
                    // If collection completes without suspending, the body ends with Unit at once.
                    if (source.collect(block, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
