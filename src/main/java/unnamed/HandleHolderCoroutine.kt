package unnamed

import kotlinx.coroutines.launch

class HandleHolderCoroutine : ListenerBase(), TouchListener {
    lateinit var gateway: Gateway
    var handle: Handle? = null

    suspend fun acquireHandle(holder: HandleHolderCoroutine) {
        // Repeated acquire events emit nothing while a handle is held.
        if (holder.handle == null) {
            val v = Handle()
            holder.gateway.emit(v)
            // The handle is stored only after emit returns, so a cancelled emit leaves none.
            holder.handle = v
        }
    }

    suspend fun releaseHandle(holder: HandleHolderCoroutine) {
        val current = holder.handle
        if (current != null) {
            val bound = BoundHandle(current)
            holder.gateway.emit(bound)
            holder.handle = null
        }
    }

    override fun onDetach() {
        releaseNow()
    }

    override fun onTouchEvent(event: TouchEvent, phase: TouchPhase, size: Long) {
        if (phase == TouchPhase.Main) {
            val type = event.type
            if (type == 4) {
                nodeScope().launch {
                    acquireHandle(this@HandleHolderCoroutine)
                }
            } else if (type == 5) {
                nodeScope().launch {
                    releaseHandle(this@HandleHolderCoroutine)
                }
            }
        }
    }

    /**
     * This is the non-suspending path for detach and cancel. It clears the handle whatever tryEmit
     * returns.
     */
    fun releaseNow() {
        val current = handle
        if (current != null) {
            val bound = BoundHandle(current)
            gateway.tryEmit(bound)
            handle = null
        }
    }

    override fun onCancel() {
        releaseNow()
    }
}
