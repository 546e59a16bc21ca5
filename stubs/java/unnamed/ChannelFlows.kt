// Stand-ins for the kotlinx.coroutines channel-flow classes CallbackFlowBuilder extends and calls:
// ChannelFlow (ChannelFlowBase: a flow whose producer block sends into a channel the collector
// drains), ChannelFlowBuilder (BlockChannelFlow: runs the block given to channelFlow/callbackFlow),
// ProducerScope (ProducerChannelScope, with its channel as ProducerChannel) and the generated frame
// of CallbackFlowBuilder.collectTo (CallbackFlowContinuation).
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The send side of a producer's channel. */
class ProducerChannel(private val channel: Channel<Any?>) {
    fun isClosedForSend(): Boolean = channel.isClosedForSend
    suspend fun send(value: Any?) = channel.send(value)
    /**
     * close takes no cause here, unlike SendChannel.close, so a producer cannot close its channel
     * with a failure through this.
     */
    fun close(): Boolean = channel.close()
}

interface ProducerChannelScope : CoroutineScope {
    val channel: ProducerChannel
}

abstract class ChannelFlowBase(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow
) {
    abstract fun collectTo(scope: ProducerChannelScope, completion: Continuation<Any?>?): Any?

    abstract fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlowBase

    /** Runs the producer in context and emits what it sends; a failure of the producer fails the collection. */
    suspend fun collect(collector: FlowCollector<Any?>) = coroutineScope {
        // capacity goes to Channel as is, whereas ChannelFlow first turns OPTIONAL_CHANNEL into
        // BUFFERED through its produceCapacity.
        val channel = Channel<Any?>(capacity, onBufferOverflow)
        val producer = launch {
            withContext(context) {
                val scope = object : ProducerChannelScope, CoroutineScope by this {
                    override val channel = ProducerChannel(channel)
                }
                try {
                    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { collectTo(scope, it) }
                    channel.close()
                } catch (e: Throwable) {
                    channel.close(e)
                    throw e
                }
            }
        }
        for (value in channel) collector.emit(value)
        producer.join()
    }
}

/** channelFlow's flow: collectTo runs the block with the producer scope. */
open class BlockChannelFlow(
    private val block: Function2<Any?, Any?, Any?>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlowBase(context, capacity, onBufferOverflow) {
    override fun collectTo(scope: ProducerChannelScope, completion: Continuation<Any?>?): Any? = block.invoke(scope, completion)

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlowBase =
        BlockChannelFlow(block, context, capacity, onBufferOverflow)
}

class CallbackFlowContinuation(private val owner: CallbackFlowBuilder, completion: Continuation<Any?>?) : ResumeFrame(completion!!) {
    @JvmField var label = 0
    @JvmField var result: Any? = null
    lateinit var scope: ProducerChannelScope

    override fun again(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.collectTo(scope, this)
    }
}

