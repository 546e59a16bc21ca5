// Stand-ins for the parts of the Kotlin coroutine runtime that the bundled libraries' compiled
// suspend code calls and that the real kotlin.coroutines / kotlinx.coroutines classes don't offer
// as written: the suspend-lambda bases (SuspendingLambda, RestrictedSuspendingLambda =
// SuspendLambda), Result.throwOnFailure and coroutineScope (CoroutineSupport), throw helpers
// (Failures) and the generated continuation frames (ResumeFrame), running on the real classes.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** A failed resume as the state machines receive it: throwOnFailure rethrows it. */
class ResumeFailure(@JvmField val exception: Throwable)

fun Result<Any?>.raw(): Any? = exceptionOrNull()?.let { ResumeFailure(it) } ?: getOrNull()

/** Result.throwOnFailure and coroutineScope. */
object CoroutineSupport {
    @JvmStatic fun throwOnFailure(result: Any?) {
        if (result is ResumeFailure) throw result.exception
    }

    /** Runs block (a suspend (CoroutineScope) -> R) in a child scope and returns its result. */
    @JvmStatic fun coroutineScope(block: Any?, continuation: Continuation<Any?>): Any? =
        callSuspend(continuation) { kotlinx.coroutines.coroutineScope { callFn2(block, this) } }
}

object Failures {
    @JvmStatic fun unsupported(message: String): Nothing = throw UnsupportedOperationException(message)
    @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

/** Runs a suspend block for a caller that passes its continuation explicitly. */
@Suppress("UNCHECKED_CAST")
fun callSuspend(continuation: Continuation<Any?>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation)

/** Calls a two-argument suspend function object (a Function2 taking a continuation last). */
suspend fun callFn2(fn: Any?, argument: Any?): Any? = suspendCoroutineUninterceptedOrReturn { c ->
    @Suppress("UNCHECKED_CAST") (fn as Function2<Any?, Any?, Any?>).invoke(argument, c)
}

/**
 * The suspend-lambda base (SuspendLambda): the object is its own continuation; a resume runs the
 * state machine again and hands its result to the completion once it no longer suspends.
 */
abstract class SuspendStep(@JvmField val arity: Int, @JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    /**
     * Has no interceptor caching or release, unlike the Kotlin runtime's ContinuationImpl, which
     * caches intercepted() and releases it when the lambda finishes.
     */
    override val context: CoroutineContext get() = completion!!.context

    protected abstract fun step(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = step(result.raw())
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Resumes the completion by a direct call, so a chain of finishing frames nests calls; the
        // Kotlin runtime's BaseContinuationImpl unrolls such chains in a loop.
        completion!!.resumeWith(outcome)
    }
}

abstract class SuspendingLambda(arity: Int, completion: Continuation<Any?>?) : SuspendStep(arity, completion) {
    open fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> = throw UnsupportedOperationException()
    abstract fun invokeSuspend(result: Any?): Any?
    override fun step(result: Any?): Any? = invokeSuspend(result)
}

/** RestrictedSuspendLambda: like SuspendingLambda, run only by its own scope (a sequence builder). */
abstract class RestrictedSuspendingLambda(arity: Int, completion: Continuation<Any?>?) : SuspendStep(arity, completion) {
    open fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> = throw UnsupportedOperationException()
    abstract fun invokeSuspend(result: Any?): Any?
    override val context: CoroutineContext get() = kotlin.coroutines.EmptyCoroutineContext
    override fun step(result: Any?): Any? = invokeSuspend(result)
}

/** A generated continuation frame: a resume sets the sign bit of the label and calls the function again. */
abstract class ResumeFrame(@JvmField val completion: Continuation<Any?>) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion.context

    protected abstract fun again(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = again(result.raw())
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Same direct call as SuspendStep, with no unrolling.
        completion.resumeWith(outcome)
    }
}
