package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Two suspend lambda bodies over the same owner and action; [state] picks the body and [label] holds the resume point.
class SuspendStateMachine : pw3, jc1 {
    @JvmField
    var label = 0

    @JvmField
    val state: Int

    @JvmField
    val owner: bz

    @JvmField
    val action: FlowCollector<Any?>

    @JvmField
    var value: Any? = null

    /**
     * In body 0, [value] is fixed at creation and carried into every copy.
     */
    constructor(owner: bz, action: FlowCollector<Any?>, value: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.state = 0
        this.owner = owner
        this.action = action
        this.value = value
    }

    /**
     * In body 1, [value] stays null here until k fills it with the receiver scope.
     */
    constructor(owner: bz, action: FlowCollector<Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        this.state = 1
        this.owner = owner
        this.action = action
    }

    override fun i(receiver: Any?, completion: Any?): Any? {
        val state = this.state
        val unit = v84.a
        val scope = receiver as CoroutineScope
        val continuation = completion as Continuation<Any?>
        when (state) {
            // Each call runs on a fresh copy from k, whose [label] starts at 0.
            0 -> return (k(continuation, scope) as SuspendStateMachine).m(unit)
            else -> return (k(continuation, scope) as SuspendStateMachine).m(unit)
        }
    }

    override fun k(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val state = this.state
        val action = this.action
        val owner = this.owner
        when (state) {
            0 -> return SuspendStateMachine(owner, action, this.value, completion)
            else -> {
                val machine = SuspendStateMachine(owner, action, completion)
                // Body 1 keeps the receiver, which m later casts to CoroutineScope.
                machine.value = value
                return machine
            }
        }
    }

    override fun m(result: Any?): Any? {
        val state = this.state
        var outcome: Any? = v84.a
        val suspended = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                val step = this.label
                if (step != 0) {
                    if (step == 1) {
                        af1.Q(result)
                    } else {
                        j92.k("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    af1.Q(result)
                    val handler = this.owner.w
                    val argument = this.value
                    // The label is set before the call so that a resume enters the step-1 branch.
                    this.label = 1
                    // Only a suspended result is passed up. Otherwise the body ends with unit.
                    if (handler.f(action, argument, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            else -> {
                val step = this.label
                if (step != 0) {
                    if (step == 1) {
                        af1.Q(result)
                    } else {
                        j92.k("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    af1.Q(result)
                    // Only copies made by k hold the receiver scope in [value] at this point.
                    val scope = this.value as CoroutineScope
                    val ref = Ref.ObjectRef<Any?>()
                    val parent: wy = this.owner
                    val source = parent.v
                    val block = az(ref, scope, parent, action, 0)
                    // The label is set before the call so that a resume enters the step-1 branch.
                    this.label = 1
                    // Only a suspended result is passed up. Otherwise the body ends with unit.
                    if (source.a(block, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
