// Stand-ins for the Compose state and seekable-transition pieces StateCollectLambda and
// SuspendingTaskLambda call: State / MutableState (ValueState, SnapshotValueState, MutableValueState,
// with ValueCell as the held value), MutableFloatState (ProgressState), SeekableTransitionState
// (SeekableState: current state, seek progress, active transition, mutator mutex), Transition
// (TransitionAnimation), the seekTo body (SeekUpdateBlock), MutatorMutex.mutate (MutexOps) with the
// animateTo body run under it (SeekBlock), the predictive-back progress callback
// (ProgressUpdateCallback), Pair (ValuePair) and the target-state type (StateKey).
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

interface ValueState {
    val value: Any?
}

interface MutableValueState : ValueState {
    override var value: Any?
}

typealias SnapshotValueState = ValueState
typealias StateKey = Any
typealias ValuePair = Pair<Float, Int>

/**
 * A plain field, not snapshot state, so a write notifies no reader, unlike Compose's MutableState.
 */
class ValueCell(override var value: Any?) : MutableValueState

class ProgressState(@JvmField var value: Float) {
    fun floatValue(): Float = value
}

/** A transition between states: its target, length and where it is played to. */
class TransitionAnimation(durationMillis: Long, target: Any?) {
    @JvmField val durationNanos: ValueState = ValueCell(durationMillis * 1_000_000L)
    @JvmField val targetValueState: MutableValueState = ValueCell(target)
    @JvmField var playTimeNanos = 0L

    fun seek(fraction: Float) {
        playTimeNanos = (fraction * (durationNanos.value as Long)).toLong()
    }
}

class SeekableState(current: Any?) {
    @JvmField val currentTarget: MutableValueState = ValueCell(current)
    @JvmField val progress = ProgressState(0f)
    @JvmField var activeTransition: TransitionAnimation? = null
    @JvmField val mutex = Mutex()
}

/**
 * seekTo's body: a new target restarts the transition towards it from the current state; then the
 * transition is played to fraction of its length.
 */
class SeekUpdateBlock(
    private val target: Any?,
    private val currentTarget: Any?,
    private val store: SeekableState?,
    private val transition: TransitionAnimation?,
    private val fraction: Float,
    completion: Nothing?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val state = store!!
        val animation = transition!!
        if (target != currentTarget) {
            animation.targetValueState.value = target
            state.activeTransition = animation
        }
        state.progress.value = fraction
        animation.seek(fraction)
        return Unit
    }
}

/** animateTo(key) under the mutex: plays the rest of the transition, then the state settles at key. */
class SeekBlock(private val transition: Any, private val state: SeekableState, private val key: StateKey?, completion: Nothing?) {
    suspend fun run() {
        val animation = transition as TransitionAnimation
        animation.targetValueState.value = key
        val start = state.progress.value
        val millis = ((1f - start) * (animation.durationNanos.value as Long) / 1_000_000L).toInt()
        runFloatAnimation(start, 1f, TweenSpec(millis)) { value, _ ->
            state.progress.value = value
            animation.seek(value)
            true
        }
        state.currentTarget.value = key
        state.progress.value = 0f
        state.activeTransition = null
    }
}

object MutexOps {
    /**
     * Waits for the lock, whereas Compose's MutatorMutex.mutate cancels the mutation already
     * running.
     */
    @JvmStatic fun runExclusive(mutex: Mutex, block: SeekBlock, continuation: Continuation<Any?>): Any? =
        callSuspend(continuation) { mutex.withLock { block.run() } }
}

/** Per frame of the settle animation: moves the seek progress; at 1 the state settles at key. */
class ProgressUpdateCallback(
    private val scope: CoroutineScope?,
    private val end: Float,
    private val state: SeekableState,
    private val key: StateKey?
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        state.progress.value = value
        state.activeTransition?.seek(value)
        if (value == end && end == 1f) {
            state.currentTarget.value = state.activeTransition?.targetValueState?.value ?: key
            state.progress.value = 0f
            state.activeTransition = null
        }
    }
}
