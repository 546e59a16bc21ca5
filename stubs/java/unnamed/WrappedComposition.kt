// Stand-ins for Compose UI's WrappedComposition, the AndroidComposeView it holds (owner) and that
// view's two bounds-update event loops: the accessibility delegate (composeAccessibilityDelegate)
// and the content-capture manager (contentCaptureManager). Each loop runs until cancelled and, per
// batch of bounds changes, sends one bounds-changed event to its listener.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.Channel

/**
 * Each batch is sent at once, whereas Compose's loops wait a fixed interval after each batch and
 * send nothing while their feature is disabled.
 */
open class BoundsEventLoop(private val onEvent: (Int) -> Unit) {
    private val changes = Channel<Unit>(Channel.CONFLATED)
    private var sent = 0

    /** Marks the layout bounds as changed. */
    fun invalidate() {
        changes.trySend(Unit)
    }

    private suspend fun loop() {
        for (change in changes) onEvent(++sent)
    }

    fun boundsUpdatesEventLoop(continuation: Continuation<Any?>): Any? = callSuspend(continuation) { loop() }
}

class AndroidComposeViewAccessibilityDelegateCompat(onEvent: (Int) -> Unit) : BoundsEventLoop(onEvent)

class AndroidContentCaptureManager(onEvent: (Int) -> Unit) : BoundsEventLoop(onEvent)

class AndroidComposeView(
    @JvmField val composeAccessibilityDelegate: AndroidComposeViewAccessibilityDelegateCompat,
    @JvmField val contentCaptureManager: AndroidContentCaptureManager
)

class WrappedComposition(@JvmField val owner: AndroidComposeView)
