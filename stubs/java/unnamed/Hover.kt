// Stand-ins for the Compose pieces HandleHolderCoroutine (HoverableNode) builds on: Modifier.Node
// (ListenerBase: attached to a scope, detached with onDetach and the scope cancelled),
// PointerInputModifierNode (TouchListener), PointerEvent (TouchEvent: type 4 = Enter, 5 = Exit),
// PointerEventPass (TouchPhase), MutableInteractionSource (also as InteractionEmitter, for callers
// that pass their continuation; MutableInteractionSourceImpl keeps the SharedFlow of interactions
// in a) and HoverInteraction.Enter / Exit (HoverEnter, HoverExit).
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class ListenerBase {
    private var scope: CoroutineScope? = null

    fun attach(scope: CoroutineScope) {
        this.scope = scope
    }

    fun detach() {
        onDetach()
        scope?.cancel()
        scope = null
    }

    open fun onDetach() {}

    fun nodeScope(): CoroutineScope = checkNotNull(scope) { "node is not attached" }
}

enum class TouchPhase { Initial, Main, Final }

class TouchEvent(@JvmField val type: Int)

interface TouchListener {
    fun onTouchEvent(event: TouchEvent, phase: TouchPhase, size: Long)
    fun onCancel()
}

interface MutableInteractionSource {
    suspend fun emit(interaction: Any)
    fun tryEmit(interaction: Any): Boolean
}

interface InteractionEmitter {
    fun emit(interaction: Any?, continuation: Continuation<Any?>): Any?
}

class MutableInteractionSourceImpl : MutableInteractionSource {
    /**
     * Overflow makes tryEmit fail and emit suspend here, unlike Compose, whose flow drops the
     * oldest interaction.
     */
    @JvmField val a = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    /** The same source, for callers that pass their continuation explicitly. */
    @JvmField val emitter: InteractionEmitter = object : InteractionEmitter {
        override fun emit(interaction: Any?, continuation: Continuation<Any?>): Any? = callSuspend(continuation) { a.emit(interaction) }
    }

    override suspend fun emit(interaction: Any) = a.emit(interaction)

    override fun tryEmit(interaction: Any): Boolean = a.tryEmit(interaction)
}

class HoverEnter

class HoverExit(@JvmField val enter: HoverEnter)
