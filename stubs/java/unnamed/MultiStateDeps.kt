// Stand-ins for what the bodies of MultiStateSuspendLambda call: Compose internals under their
// library names (DefaultDebugIndicationInstance, FocusableNode with BringIntoView.bringIntoView,
// LazyListState with its scroll position, item animator and remeasurement, MutableIntState,
// ScrollScope, LazyLayoutScrollDeltaBetweenPasses, SuspendingPointerInputModifierNodeImpl),
// SharedFlow collect (SharedFlows.collect), the merged FlowCollector lambdas (FlowCollectorLambda:
// transformLatest's per-value collector and the debug indication's interaction counter), and the
// unidentified owners, named for what their bodies do: await a pending entry (PendingEntryOwner,
// PendingEntries, AwaitedEntry, NoEntry), a value (AwaitedValueOwner) or completion
// (CompletionSignal), run a block in a coroutine scope (ScopedBlockOwner, ScopedBlock,
// ScopedBlockLambda), or collect active interactions (InteractionTracker, ActiveInteractions,
// ActiveInteractionCollector).
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/** DefaultDebugIndicationInstance: its flags are drawn; draws counts the redraw requests. */
class DefaultDebugIndicationInstance(@JvmField val interactionSource: MutableInteractionSourceImpl) {
    @JvmField var isPressed = false
    @JvmField var isHovered = false
    @JvmField var isFocused = false
    @JvmField var draws = 0

    fun invalidateDraw() {
        draws++
    }
}

/**
 * Merged FlowCollector lambdas. Selector 0 (transformLatest): per value, cancel and join the job
 * in ref a, then launch body 0 of SuspendStateMachine for the value in scope b, undispatched, and
 * keep its job. Selector 1 (debug indication): count presses and hovers in a and b (c counts focus,
 * which no interaction here carries), update node d's flags and redraw when they changed.
 */
class FlowCollectorLambda(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val selector: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (selector == 0) {
            @Suppress("UNCHECKED_CAST")
            val previous = a as Ref.ObjectRef<Any?>
            (previous.element as Job?)?.cancelAndJoin()
            val scope = b as CoroutineScope
            previous.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                callFn2(SuspendStateMachine(c as LatestTransformFlow, d as FlowCollector<Any?>, value, null), this)
            }
            return
        }
        val presses = a as Ref.IntRef
        val hovers = b as Ref.IntRef
        val focuses = c as Ref.IntRef
        when (value) {
            is PressEvent -> presses.element++
            is ReleaseEvent -> presses.element--
            is HoverEnter -> hovers.element++
            is HoverExit -> hovers.element--
        }
        val node = d as DefaultDebugIndicationInstance
        val pressed = presses.element > 0
        val hovered = hovers.element > 0
        val focused = focuses.element > 0
        if (node.isPressed != pressed || node.isHovered != hovered || node.isFocused != focused) {
            node.isPressed = pressed
            node.isHovered = hovered
            node.isFocused = focused
            node.invalidateDraw()
        }
    }
}

/** SharedFlow.collect (never returns normally). */
object SharedFlows {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun collect(flow: Any?, collector: Any?, continuation: Continuation<Any?>): Any? =
        callSuspend(continuation) { (flow as SharedFlow<Any?>).collect(collector as FlowCollector<Any?>) }
}

/** A focusable node: its bounds, and the scrollable parent that can bring a rectangle into view. */
class FocusableNode(@JvmField val bounds: IntBounds, @JvmField val parent: Parent?) {
    fun interface Parent {
        suspend fun bringChildIntoView(rect: IntBounds)
    }
}

/** bringIntoView(node, rect): asks the node's parent to show rect, or the whole node when rect is null. */
object BringIntoView {
    @JvmStatic fun bringIntoView(node: FocusableNode, rect: Any?, continuation: Continuation<Any?>): Any? =
        callSuspend(continuation) { node.parent?.bringChildIntoView(rect as IntBounds? ?: node.bounds) }
}

/** Owner of a holder whose source gives a pending entry. */
class PendingEntryOwner(@JvmField val holder: Holder) {
    class Holder(@JvmField val source: Source)

    class Source(private val entry: Deferred<AwaitedEntry?>) {
        fun pendingEntry(): Any? = entry
    }
}

/** Awaits a pending entry. */
object PendingEntries {
    @JvmStatic fun await(source: Any?, continuation: Continuation<Any?>): Any? = callSuspend(continuation) { (source as Deferred<*>).await() }
}

/** An awaited entry and its value. */
class AwaitedEntry(private val value: Any?) {
    fun value(): Any? = value
}

/** The result given when there is no entry. */
object NoEntry {
    @JvmField val RESULT: Any = object {
        override fun toString() = "NoEntry.RESULT"
    }
}

/** Holds the animation state that settles the lookahead scroll delta. */
class LazyLayoutScrollDeltaBetweenPasses(@JvmField val scrollDeltaBetweenPasses: Any?)

class MutableIntState(@JvmField var value: Int) {
    /**
     * Only a getter here; Compose's MutableIntState has a settable, snapshot-backed intValue.
     */
    val intValue: Int get() = value
}

interface ScrollScope

/** LazyListState's parts: its scroll position, item animator and remeasurement. */
class LazyListState(@JvmField val scrollPosition: ScrollPosition, @JvmField val itemAnimator: ItemAnimator, @JvmField var remeasurement: Remeasurement?) {
    class ScrollPosition(index: Int, offset: Int) {
        @JvmField val indexState = MutableIntState(index)
        @JvmField val scrollOffsetState = MutableIntState(offset)
        @JvmField var lastKnownFirstItemKey: Any? = null

        /**
         * Negative indexes are stored as given; Compose's scroll position rejects them with an
         * IllegalArgumentException.
         */
        fun update(index: Int, offset: Int) {
            indexState.value = index
            scrollOffsetState.value = offset
        }
    }

    class ItemAnimator {
        @JvmField val animations = HashMap<Any?, Any?>()
        @JvmField var keyIndexMap: Any? = null

        fun releaseAnimations() {
            animations.clear()
        }
    }

    class Remeasurement(private val measure: () -> Unit) {
        fun forceRemeasure() = measure()
    }
}

/** Owner of a source whose value is awaited. */
class AwaitedValueOwner(@JvmField val source: Source) {
    class Source(private val value: Deferred<Any?>) {
        fun await(continuation: Continuation<Any?>): Any? = callSuspend(continuation) { value.await() }
    }
}

/** A block run in a coroutine scope. */
fun interface ScopedBlock {
    suspend fun run(scope: CoroutineScope): Any?
}

/** Merged suspend (CoroutineScope) -> Any? lambda; selector 14 runs block in the scope. */
class ScopedBlockLambda(@JvmField val block: ScopedBlock, @JvmField val completion: Any?, @JvmField val selector: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        @Suppress("UNCHECKED_CAST") callSuspend(continuation as Continuation<Any?>) { block.run(scope as CoroutineScope) }
}

class CompletionSignal {
    @JvmField val done = CompletableDeferred<Unit>()

    companion object {
        /** Waits until the owner is done. */
        @JvmStatic fun await(owner: CompletionSignal, continuation: Continuation<Any?>): Any? = callSuspend(continuation) { owner.done.await() }
    }
}

class SuspendingPointerInputModifierNodeImpl(@JvmField val pointerInputEventHandler: PointerInputEventHandler) : PointerInputScope

/** Owner of an interaction source whose active interactions are kept in interactions. */
class InteractionTracker(@JvmField val interactionSource: MutableInteractionSourceImpl) {
    @JvmField var interactions: List<Any?> = emptyList()
}

class ActiveInteractions {
    @JvmField val active = ArrayList<Any?>()
}

/** Collector selector 3: keeps the started, not yet ended interactions and publishes them on the owner. */
class ActiveInteractionCollector(@JvmField val selector: Int, @JvmField val acc: ActiveInteractions, @JvmField val owner: InteractionTracker) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is ReleaseEvent -> acc.active.remove(value.press)
            is HoverExit -> acc.active.remove(value.enter)
            else -> acc.active.add(value)
        }
        owner.interactions = acc.active.toList()
    }
}
