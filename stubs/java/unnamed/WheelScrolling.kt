// Stand-ins for Compose foundation's mouse-wheel scrolling pieces that AnimateValueCoroutine calls:
// MouseWheelScrollDelta, the channel of wheel deltas (ScrollDispatcher), NestedScrollScope
// (ScrollingScope), MouseWheelScrollingLogic (scrollBy and the wait for the next delta), and the
// two lambdas of its animation loop (StepCallback, and FrameCallback, which R8 merged with
// InfiniteTransition's frame callback).
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.copy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull

/** One wheel delta; an immediate one is scrolled at once rather than animated. */
class MouseWheelScrollDelta(@JvmField val value: Float, @JvmField val immediate: Boolean)

/** The queue of wheel deltas waiting to be scrolled. */
class ScrollDispatcher {
    private val channel = Channel<MouseWheelScrollDelta>(Channel.UNLIMITED)

    fun trySend(delta: MouseWheelScrollDelta) = channel.trySend(delta).isSuccess

    fun tryReceive(): MouseWheelScrollDelta? = channel.tryReceive().getOrNull()

    suspend fun receive(): MouseWheelScrollDelta = channel.receive()
}

/** The scope scrolling happens in: scrollBy returns how much was consumed. */
interface ScrollingScope {
    fun scrollBy(delta: Float): Float
}

class MouseWheelScrollingLogic {
    fun scrollBy(scope: ScrollingScope, delta: Float) {
        scope.scrollBy(delta)
    }

    /** Takes a queued delta into the target; true when one came. */
    fun takeQueued(delta: Ref.ObjectRef<MouseWheelScrollDelta>, target: Ref.FloatRef, dispatcher: ScrollDispatcher): Boolean {
        val next = dispatcher.tryReceive() ?: return false
        delta.element = next
        target.element += next.value
        return true
    }

    companion object {
        /**
         * The scroll now stands at the target (state follows it); waits up to timeoutMs for the next
         * delta; true when one came and was added to the target.
         */
        @JvmStatic suspend fun awaitStep(
            scrollingLogic: MouseWheelScrollingLogic,
            delta: Ref.ObjectRef<MouseWheelScrollDelta>,
            target: Ref.FloatRef,
            dispatcher: ScrollDispatcher,
            state: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
            timeoutMs: Long
        ): Boolean {
            state.element = state.element.copy(value = target.element)
            if (scrollingLogic.takeQueued(delta, target, dispatcher)) return true
            if (timeoutMs <= 0) return false
            val next = withTimeoutOrNull(timeoutMs) { dispatcher.receive() } ?: return false
            delta.element = next
            target.element += next.value
            return true
        }
    }
}

/** Per animation step: a delta queued meanwhile ends this pass and asks for another (false = stop). */
class StepCallback(
    @JvmField val scrollingLogic: MouseWheelScrollingLogic,
    @JvmField val delta: Ref.ObjectRef<MouseWheelScrollDelta>,
    @JvmField val target: Ref.FloatRef,
    @JvmField val dispatcher: ScrollDispatcher,
    @JvmField val running: Ref.BooleanRef,
    @JvmField val selector: Int
) : (Float) -> Boolean {
    override fun invoke(step: Float): Boolean {
        if (scrollingLogic.takeQueued(delta, target, dispatcher)) {
            running.element = true
            return false
        }
        return true
    }
}

/**
 * Merged frame lambda. Selector 5 (wheel scroll): scrolls by the change since the previous frame and
 * cancels the animation when the step callback says so. The other constructor is the
 * InfiniteTransition frame callback: it records the duration scale and plays the transition to the
 * frame time (or to the time held in the override state).
 */
class FrameCallback private constructor(
    private val selector: Int,
    private val previous: Ref.FloatRef?,
    private val scrollingLogic: MouseWheelScrollingLogic?,
    private val scrollScope: ScrollingScope?,
    private val onStep: StepCallback?,
    private val override: MutableValueState?,
    private val transition: InfiniteTransition?,
    private val scale: Ref.FloatRef?,
    private val scope: CoroutineScope?
) : (Any?) -> Unit {
    constructor(
        previous: Ref.FloatRef,
        scrollingLogic: MouseWheelScrollingLogic,
        scope: ScrollingScope,
        onStep: StepCallback,
        selector: Int
    ) : this(selector, previous, scrollingLogic, scope, onStep, null, null, null, null)

    constructor(override: MutableValueState?, transition: InfiniteTransition?, scale: Ref.FloatRef, scope: CoroutineScope?) :
        this(-1, null, null, null, null, override, transition, scale, scope)

    override fun invoke(argument: Any?) {
        if (selector == 5) {
            @Suppress("UNCHECKED_CAST")
            val frame = argument as AnimationScope<Float, AnimationVector1D>
            val step = frame.value - previous!!.element
            scrollingLogic!!.scrollBy(scrollScope!!, step)
            previous.element = frame.value
            if (!onStep!!.invoke(step)) frame.cancelAnimation()
        } else {
            val factor = scope?.coroutineContext?.get(DurationScale)?.scaleFactor ?: 1f
            scale!!.element = factor
            transition?.onFrame((override?.value as Long?) ?: (argument as Long), factor)
        }
    }
}
