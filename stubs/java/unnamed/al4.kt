// Stand-ins for Compose UI's WrappedComposition (al4), the AndroidComposeView it holds (field s,
// here ComposeOwnerView) and that view's two bounds-update event loops: the accessibility delegate
// (field Q, loop l) and the content-capture manager (field R, loop a). Each loop runs until
// cancelled and, per batch of bounds changes, sends one bounds-changed event to its listener.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.Channel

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

    protected fun runLoop(continuation: Continuation<Any?>): Any? = callSuspend(continuation) { loop() }
}

class AccessibilityDelegate(onEvent: (Int) -> Unit) : BoundsEventLoop(onEvent) {
    fun l(continuation: Continuation<Any?>): Any? = runLoop(continuation)
}

class ContentCaptureManager(onEvent: (Int) -> Unit) : BoundsEventLoop(onEvent) {
    fun a(continuation: Continuation<Any?>): Any? = runLoop(continuation)
}

class ComposeOwnerView(@JvmField val Q: AccessibilityDelegate, @JvmField val R: ContentCaptureManager)

class al4(@JvmField val s: ComposeOwnerView)
