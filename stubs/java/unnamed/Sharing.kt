// Stand-ins for the kotlinx.coroutines flow internals SuspendStateMachine and SuspendingTaskLambda
// call: Flow (FlowSource), ChannelFlowOperator and ChannelFlowTransformLatest (LatestTransformFlow)
// with its transform (LatestTransform), MutableStateFlow as stateIn's collector (StateFlowHolder),
// SharingCommand (ShareCommand), SharingStarted (StartPolicy, StartPolicies) and its command()
// transform (StartCommandBlock), the merged suspend lambdas (SuspendBlock), dropWhile
// (FilteredFlow), distinctUntilChanged / buffer / first (FlowOps), collectLatest's mapLatest action
// (CollectLatestBlock), NopCollector (NoOpCollector), the { it > 0 } predicates
// (PositiveCountPredicate, FirstMatchPredicate), SafeFlow (BlockFlow) and the snapshotFlow body
// with its read of the motion duration scale (SnapshotFlowBlock, ScopeReadLambda).
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

interface FlowSource {
    fun collect(collector: Any, continuation: Continuation<Any?>): Any?
}

fun FlowSource.asFlow(): Flow<Any?> = flow {
    val downstream = this
    suspendCoroutineUninterceptedOrReturn<Any?> { collect(downstream, it) }
}

class FlowSourceOf(private val flow: Flow<Any?>) : FlowSource {
    @Suppress("UNCHECKED_CAST")
    override fun collect(collector: Any, continuation: Continuation<Any?>): Any? =
        callSuspend(continuation) { flow.collect(collector as FlowCollector<Any?>) }
}

abstract class ChannelFlowOperator(@JvmField val flow: FlowSource)

/** transformLatest's transform: invoke(collector, value) runs for one upstream value. */
interface LatestTransform {
    fun invoke(collector: FlowCollector<Any?>, value: Any?, continuation: Continuation<Any?>): Any?
}

/** transformLatest: each upstream value cancels the transform still running for the previous one. */
class LatestTransformFlow(
    @JvmField val transform: LatestTransform,
    flow: FlowSource,
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow
) : ChannelFlowOperator(flow), FlowSource {
    /** As a channel flow: the transforms send into a channel that the collector drains. */
    @Suppress("UNCHECKED_CAST")
    override fun collect(collector: Any, continuation: Continuation<Any?>): Any? = callSuspend(continuation) {
        coroutineScope {
            val channel = Channel<Any?>(capacity, onBufferOverflow)
            launch(context) {
                try {
                    coroutineScope { callFn2(SuspendStateMachine(this@LatestTransformFlow, FlowCollector { channel.send(it) }, null), this) }
                    channel.close()
                } catch (e: Throwable) {
                    channel.close(e)
                    throw e
                }
            }
            for (value in channel) (collector as FlowCollector<Any?>).emit(value)
        }
    }
}

enum class ShareCommand { START, STOP, STOP_AND_RESET }

/** When sharing runs, told by the live subscription count. */
interface StartPolicy {
    suspend fun command(collector: FlowCollector<Any?>, subscriptions: Int)
}

object StartPolicies {
    @JvmField val EAGERLY: StartPolicy = object : StartPolicy {
        override suspend fun command(collector: FlowCollector<Any?>, subscriptions: Int) = collector.emit(ShareCommand.START)
    }

    @JvmField val LAZILY: StartPolicy = object : StartPolicy {
        override suspend fun command(collector: FlowCollector<Any?>, subscriptions: Int) {
            if (subscriptions > 0) collector.emit(ShareCommand.START)
        }
    }

    /** Shares while there are subscribers, stops stopMillis after the last one left, resets replayMillis later. */
    @JvmStatic fun whileSubscribed(stopMillis: Long, replayMillis: Long): StartPolicy = object : StartPolicy {
        // Takes negative delays without a check, unlike SharingStarted.WhileSubscribed, which
        // requires both to be at least zero.
        override suspend fun command(collector: FlowCollector<Any?>, subscriptions: Int) {
            if (subscriptions > 0) {
                collector.emit(ShareCommand.START)
            } else {
                delay(stopMillis)
                // STOP is always sent here, even when replayMillis is 0, while WhileSubscribed
                // sends STOP only for a positive replay expiration and otherwise goes straight to
                // STOP_AND_RESET.
                collector.emit(ShareCommand.STOP)
                delay(replayMillis)
                collector.emit(ShareCommand.STOP_AND_RESET)
            }
        }
    }
}

class StartCommandBlock(private val policy: StartPolicy?, completion: Nothing?) : LatestTransform {
    override fun invoke(collector: FlowCollector<Any?>, value: Any?, continuation: Continuation<Any?>): Any? =
        callSuspend(continuation) { policy!!.command(collector, value as Int) }
}

/** stateIn's state: collecting into it sets its value; subscribers count while they collect state. */
class StateFlowHolder(initial: Any?) : FlowCollector<Any?> {
    @JvmField val state = MutableStateFlow(initial)

    override suspend fun emit(value: Any?) {
        state.value = value
    }

    fun updateState(expect: Any?, value: Any?) {
        if (expect == null) state.value = value else state.compareAndSet(expect, value)
    }

    fun subscriptionCount(): FlowSource = FlowSourceOf(state.subscriptionCount)
}

/** Merged suspend (T) -> R lambdas: selector 3 is { it != START }; others run the function given. */
class SuspendBlock private constructor(
    @JvmField val arity: Int,
    @JvmField val selector: Int,
    private val function: (suspend (Any?) -> Any?)?
) {
    constructor(arity: Int, completion: Any?, selector: Int) : this(arity, selector, null)
    constructor(function: suspend (Any?) -> Any?) : this(2, -1, function)

    fun invoke(argument: Any?, continuation: Continuation<Any?>): Any? =
        if (selector == 3) argument != ShareCommand.START else callSuspend(continuation) { function!!(argument) }
}

/** dropWhile(predicate) (selector 2). */
class FilteredFlow(private val upstream: FlowSource, private val predicate: SuspendBlock, private val selector: Int) : FlowSource {
    private val flow = upstream.asFlow().dropWhile { v -> suspendCoroutineUninterceptedOrReturn<Any?> { predicate.invoke(v, it) } as Boolean }

    override fun collect(collector: Any, continuation: Continuation<Any?>): Any? = FlowSourceOf(flow).collect(collector, continuation)
}

object FlowOps {
    @JvmStatic fun distinctUntilChanged(source: FlowSource): FlowSource = FlowSourceOf(source.asFlow().distinctUntilChanged())

    @JvmStatic fun buffer(source: FlowSource, capacity: Int): FlowSource = FlowSourceOf(source.asFlow().buffer(capacity))

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun first(source: FlowSource, predicate: Any, continuation: Continuation<Any?>): Any? =
        callSuspend(continuation) { source.asFlow().first(predicate as (Any?) -> Boolean) }
}

/** collectLatest's action as a transform: runs the action for the value and emits its result. */
class CollectLatestBlock(private val action: SuspendingTaskLambda, completion: Nothing?, private val selector: Int) : LatestTransform {
    override fun invoke(collector: FlowCollector<Any?>, value: Any?, continuation: Continuation<Any?>): Any? =
        callSuspend(continuation) { collector.emit(callFn2(action, value)) }
}

object NoOpCollector {
    @JvmField val INSTANCE: FlowCollector<Any?> = FlowCollector { }
}

class PositiveCountPredicate(arity: Int, completion: Nothing?) : (Any?) -> Boolean {
    override fun invoke(count: Any?): Boolean = (count as Int) > 0
}

class FirstMatchPredicate(arity: Int, completion: Nothing?) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = (value as Float) > 0f
}

/** Reads the motion duration scale of the scope's context (1 when none is set). */
class ScopeReadLambda(private val selector: Int, private val scope: CoroutineScope?) : () -> Any? {
    override fun invoke(): Any? = scope?.coroutineContext?.get(DurationScale)?.scaleFactor ?: 1f
}

/** snapshotFlow's body: emits the read value, then again each frame it has changed. */
class SnapshotFlowBlock(private val read: () -> Any?, completion: Nothing?) {
    suspend fun run(collector: FlowCollector<Any?>) {
        var last = read()
        collector.emit(last)
        val clock = FrameClocks.of(kotlin.coroutines.coroutineContext)
        // Reads again on every frame, while Compose's snapshotFlow reads again only when a
        // snapshot that changes a state it read is applied.
        while (true) {
            val now = clock.withFrameNanos { read() }
            if (now != last) {
                last = now
                collector.emit(now)
            }
        }
    }
}

/** A flow from a block (selector 2: the snapshotFlow block). */
class BlockFlow(private val selector: Int, private val block: SnapshotFlowBlock) : FlowSource {
    override fun collect(collector: Any, continuation: Continuation<Any?>): Any? =
        FlowSourceOf(flow { block.run(this) }).collect(collector, continuation)
}
