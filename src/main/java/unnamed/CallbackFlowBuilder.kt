/*
 * Runs a callback-style flow's producer block through the parent channel flow, then requires that
 * the block closed the channel before returning. collectTo is a hand-written state machine. Label
 * 0 stores the producer scope in a CallbackFlowContinuation and delegates to super.collectTo, and
 * label 1 resumes with that stored scope. Both paths end by checking that the producer channel is
 * closed for send, and throw the awaitClose error otherwise. create makes a copy with new context,
 * capacity and overflow settings and keeps the same block.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.channels.BufferOverflow

class CallbackFlowBuilder(
    val block: Function2<Any?, Any?, Any?>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : BlockChannelFlow(block, context, capacity, onBufferOverflow) {

    override fun collectTo(scope: ProducerChannelScope, completion: Continuation<Any?>?): Any? {
        // Reuse the caller's continuation only when it carries the resume flag in its sign bit.
        val continuation = if (completion is CallbackFlowContinuation && (completion.label and Int.MIN_VALUE) != 0) {
            // Clearing the sign bit restores the real label; for example, Int.MIN_VALUE + 1
            // becomes 1, the resume state.
            completion.label = completion.label - Int.MIN_VALUE
            completion
        } else {
            CallbackFlowContinuation(this, completion)
        }
        val result = continuation.result
        val label = continuation.label
        var producer = scope
        if (label != 0) {
            if (label != 1) {
                ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            producer = continuation.scope
            CoroutineSupport.throwOnFailure(result)
        } else {
            CoroutineSupport.throwOnFailure(result)
            continuation.scope = producer
            continuation.label = 1
            val outcome = super.collectTo(producer, continuation)
            val suspended = COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        // This check is reached after a synchronous return from super.collectTo and also on
        // resume. A channel still open for send means the block returned without awaiting close,
        // and that is reported as an error.
        if (producer.channel.isClosedForSend()) {
            return Unit
        }
        ThrowHelper.illegalState(
            "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                "See callbackFlow API documentation for the details."
        )
        return null
    }

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlowBase =
        CallbackFlowBuilder(block, context, capacity, onBufferOverflow)
}
