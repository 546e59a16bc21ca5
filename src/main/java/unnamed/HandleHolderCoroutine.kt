package unnamed

import kotlinx.coroutines.launch

class HandleHolderCoroutine : ListenerBase(), TouchListener {
    lateinit var interactionSource: MutableInteractionSource
    var hoverInteraction: HoverEnter? = null

    suspend fun emitEnter(holder: HandleHolderCoroutine) {
        // Repeated enter events emit nothing while a hover interaction is held.
        if (holder.hoverInteraction == null) {
            val v = HoverEnter()
            holder.interactionSource.emit(v)
            // The interaction is stored only after emit returns, so a cancelled emit leaves none.
            holder.hoverInteraction = v
        }
    }

    suspend fun emitExit(holder: HandleHolderCoroutine) {
        val current = holder.hoverInteraction
        if (current != null) {
            val bound = HoverExit(current)
            holder.interactionSource.emit(bound)
            holder.hoverInteraction = null
        }
    }

    override fun onDetach() {
        tryEmitExit()
    }

    override fun onTouchEvent(event: TouchEvent, phase: TouchPhase, size: Long) {
        if (phase == TouchPhase.Main) {
            val type = event.type
            if (type == 4) {
                nodeScope().launch {
                    emitEnter(this@HandleHolderCoroutine)
                }
            } else if (type == 5) {
                nodeScope().launch {
                    emitExit(this@HandleHolderCoroutine)
                }
            }
        }
    }

    /**
     * This is the non-suspending path for detach and cancel. It clears the interaction whatever
     * tryEmit returns.
     */
    fun tryEmitExit() {
        val current = hoverInteraction
        if (current != null) {
            val bound = HoverExit(current)
            interactionSource.tryEmit(bound)
            hoverInteraction = null
        }
    }

    override fun onCancel() {
        tryEmitExit()
    }
}
