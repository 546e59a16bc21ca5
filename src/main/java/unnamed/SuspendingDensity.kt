/*
 * Wraps a Density so every conversion passes straight to [delegate], and adds a lock with two
 * flags that coroutines can wait on. awaitIdle takes the lock, clears both flags and returns while
 * still holding it. awaitFlush then waits for the lock while neither flag is set. cancel sets
 * cancelled and releases a held lock, which lets such a waiter through with true.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Forwards every density conversion to [delegate] and lets coroutines wait on [signal]
// until [cancel] is called.
class SuspendingDensity(delegate: Density) : Density {
    /**
     * Set by cancel, cleared by awaitIdle, and returned by awaitFlush.
     */
    @JvmField
    var cancelled = false

    /**
     * Read by awaitFlush and cleared by awaitIdle.
     */
    @JvmField
    var running = false

    @JvmField
    val delegate: Density = delegate

    /**
     * awaitIdle returns still holding this lock, so an awaitFlush call made after it waits until
     * cancel releases it.
     */
    @JvmField
    val signal = MutexImpl(false)

    override fun toDp(value: Int): Float = delegate.toDp(value)

    override fun toDp(value: Float): Float = delegate.toDp(value)

    override fun getFontScale(): Float = delegate.getFontScale()

    override fun toPx(value: Float): Float = delegate.toPx(value)

    override fun roundToPx(value: Float): Int = delegate.roundToPx(value)

    /**
     * These short-named overrides forward unchanged to the delegate, like the named ones.
     */
    override fun T(value: Long): Long = delegate.T(value)

    override fun V(value: Long): Float = delegate.V(value)

    /**
     * Sets the flag and frees the waiters.
     */
    fun cancel() {
        cancelled = true
        val signal = this.signal
        // The signal is released only when isLocked() reports true, so a repeated cancel does
        // nothing more.
        if (signal.isLocked()) {
            signal.unlock(null)
        }
    }

    /**
     * Takes the signal, then clears both flags.
     */
    fun awaitIdle(continuation: Continuation<Any?>): Any? {
        var frame: AwaitIdleFrame? = null
        if (continuation is AwaitIdleFrame) {
            val flags = continuation.label
            if ((flags and Int.MIN_VALUE) != 0) {
                continuation.label = flags - Int.MIN_VALUE
                frame = continuation
            }
        }
        if (frame == null) {
            frame = AwaitIdleFrame(this, continuation)
        }
        val outcome = frame.result
        val step = frame.label
        if (step != 0) {
            if (step != 1) {
                ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineSupport.throwOnFailure(outcome)
        } else {
            CoroutineSupport.throwOnFailure(outcome)
            frame.label = 1
            // frame.label is already 1, so a later resume goes straight to clearing the flags.
            val locked = this.signal.lock(frame)
            val suspended = COROUTINE_SUSPENDED
            if (locked === suspended) {
                return suspended
            }
        }
        // Reached directly when the lock was free, or on resume once it was granted. Either way
        // the flags are cleared and the lock stays held.
        cancelled = false
        running = false
        return Unit
    }

    /**
     * Waits for the signal unless a flag is already set.
     * @return the value of [cancelled]
     */
    fun awaitFlush(continuation: Continuation<Any?>): Any? {
        var frame: AwaitFlushFrame? = null
        if (continuation is AwaitFlushFrame) {
            val flags = continuation.label
            if ((flags and Int.MIN_VALUE) != 0) {
                continuation.label = flags - Int.MIN_VALUE
                frame = continuation
            }
        }
        if (frame == null) {
            frame = AwaitFlushFrame(this, continuation)
        }
        val outcome = frame.result
        val step = frame.label
        val signal = this.signal
        if (step != 0) {
            if (step != 1) {
                ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineSupport.throwOnFailure(outcome)
            // On resume this call owns the lock, so it gives it back at once. The result is
            // whatever cancelled holds now.
            signal.unlock(null)
        } else {
            CoroutineSupport.throwOnFailure(outcome)
            // With either flag already set, the lock is never touched. For example, after cancel
            // the call returns true at once.
            if (!cancelled && !running) {
                frame.label = 1
                val locked = signal.lock(frame)
                val suspended = COROUTINE_SUSPENDED
                if (locked === suspended) {
                    return suspended
                }
                // The lock was free, so it is taken and handed straight back. The call then
                // returns cancelled, which was false at the check above.
                signal.unlock(null)
            }
        }
        return cancelled
    }

    override fun getDensity(): Float = delegate.getDensity()

    override fun h(value: Float): Long = delegate.h(value)

    override fun i(value: Long): Long = delegate.i(value)

    override fun p(value: Long): Float = delegate.p(value)

    override fun x(value: Float): Long = delegate.x(value)
}
