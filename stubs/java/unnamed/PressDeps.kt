// Stand-ins for what SuspendingDensity (PressGestureScopeImpl) and TimedEmitLambda (clickable and
// scrolling internals) call: kotlinx's Mutex (MutexImpl, locked with the caller's continuation),
// the generated frames of awaitIdle / awaitFlush (AwaitIdleFrame, AwaitFlushFrame),
// AbstractClickableNode (ClickableNodeBase), Job.join (Awaitable), PressInteraction.Press /
// Release (PressEvent, ReleaseEvent), ScrollingLogic (ScrollLogic) with semanticsScrollBy's step
// (ScrollStepCallback), the tap indication delay (TapTimeouts), delay and the flow NO_VALUE marker
// (CoroutineDefaults).
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

class MutexImpl(locked: Boolean) {
    private val mutex = Mutex(locked)

    fun isLocked(): Boolean = mutex.isLocked

    fun lock(continuation: Continuation<Any?>): Any? = callSuspend(continuation) { mutex.lock() }

    fun unlock(owner: Any?) = mutex.unlock(owner)
}

class AwaitIdleFrame(private val owner: SuspendingDensity, completion: Continuation<Any?>) : ResumeFrame(completion) {
    @JvmField var label = 0
    @JvmField var result: Any? = null

    override fun again(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.awaitIdle(this)
    }
}

class AwaitFlushFrame(private val owner: SuspendingDensity, completion: Continuation<Any?>) : ResumeFrame(completion) {
    @JvmField var label = 0
    @JvmField var result: Any? = null

    override fun again(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.awaitFlush(this)
    }
}

/** A clickable node: presses wait for the tap delay inside a scrollable container. */
class ClickableNodeBase(private val inScrollableContainer: Boolean) {
    @JvmField var pressInteraction: PressEvent? = null

    fun shouldDelayPress(): Boolean = inScrollableContainer
}

class Awaitable(private val job: Job) {
    fun join(continuation: Continuation<Any?>): Any? = callSuspend(continuation) { job.join() }
}

/** A press at a position (an Offset: x and y float bits packed in one long). */
class PressEvent(@JvmField val pressPosition: Long)

class ReleaseEvent(@JvmField val press: PressEvent)

/** Scrolling along one axis: axisValue takes that axis out of a packed Offset. */
class ScrollLogic(private val vertical: Boolean) {
    fun axisValue(offset: Long): Float =
        Float.fromBits((if (vertical) offset else offset ushr 32).toInt())
}

/** Per animation frame: scrolls by the change since the consumed total and adds what was consumed. */
class ScrollStepCallback(
    private val consumed: Ref.FloatRef?,
    private val logic: ScrollLogic,
    private val scope: ScrollingScope?
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        val holder = consumed!!
        holder.element += scope!!.scrollBy(value - holder.element)
    }
}

object TapTimeouts {
    /** ViewConfiguration's tap timeout, in milliseconds. */
    const val PRESS_DELAY: Long = 100L
}

object CoroutineDefaults {
    @JvmField val NO_VALUE: Any = object {
        override fun toString() = "NO_VALUE"
    }

    @JvmStatic fun delay(millis: Long, continuation: Continuation<Any?>): Any? = callSuspend(continuation) { kotlinx.coroutines.delay(millis) }
}
