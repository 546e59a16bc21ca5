// Stand-ins for the Kotlin coroutine runtime as R8 renamed it in the bundled libraries, written
// against the real kotlin.coroutines / kotlinx.coroutines classes that they rename:
// the
// suspend-lambda bases (pw3, SuspendingLambda, RestrictedSuspendingLambda = SuspendLambda),
// COROUTINE_SUSPENDED (fb0, CoroutineSignal), Unit (UnitValue), Result.throwOnFailure and
// coroutineScope (af1, CoroutineSupport), the "call to resume" error (StateErrors), other throw
// helpers (Failures), CoroutineScope (eb0, LaunchScope), isActive (wa2), Ref holders (l33, j33)
// and the function types (TwoArgFunction, OneArgFunction).
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** A failed resume as the state machines receive it: throwOnFailure rethrows it. */
class ResumeFailure(@JvmField val exception: Throwable)

fun Result<Any?>.raw(): Any? = exceptionOrNull()?.let { ResumeFailure(it) } ?: getOrNull()

/** af1.Q is Result.throwOnFailure; af1.p is coroutineScope. */
object af1 {
    @JvmStatic fun Q(result: Any?) {
        if (result is ResumeFailure) throw result.exception
    }

    @JvmStatic fun p(block: Any?, continuation: Continuation<Any?>): Any? = CoroutineSupport.coroutineScope(block, continuation)
}

object CoroutineSupport {
    @JvmStatic fun throwOnFailure(result: Any?) = af1.Q(result)

    /** Runs block (a suspend (CoroutineScope) -> R) in a child scope and returns its result. */
    @JvmStatic fun coroutineScope(block: Any?, continuation: Continuation<Any?>): Any? =
        callSuspend(continuation) { kotlinx.coroutines.coroutineScope { callFn2(block, this) } }
}

object StateErrors {
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

object Failures {
    @JvmStatic fun unsupported(message: String): Nothing = throw UnsupportedOperationException(message)
    @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

/** Runs a suspend block for a caller that passes its continuation explicitly. */
@Suppress("UNCHECKED_CAST")
fun callSuspend(continuation: Continuation<Any?>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation)

/** Calls a two-argument suspend function object (a Function2 or jc1 taking a continuation last). */
suspend fun callFn2(fn: Any?, argument: Any?): Any? = suspendCoroutineUninterceptedOrReturn { c ->
    if (fn is jc1) fn.i(argument, c) else @Suppress("UNCHECKED_CAST") (fn as Function2<Any?, Any?, Any?>).invoke(argument, c)
}

/**
 * The suspend-lambda base (SuspendLambda): the object is its own continuation; a resume runs the
 * state machine again and hands its result to the completion once it no longer suspends.
 */
abstract class SuspendStep(@JvmField val arity: Int, @JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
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
        completion!!.resumeWith(outcome)
    }
}

/** SuspendLambda as R8 renamed it: create is k, invokeSuspend is m, the context is t. */
abstract class pw3(arity: Int, completion: Continuation<Any?>?) : SuspendStep(arity, completion) {
    abstract fun k(completion: Continuation<Any?>, value: Any?): Continuation<Any?>
    abstract fun m(result: Any?): Any?
    val t: CoroutineContext get() = context
    override fun step(result: Any?): Any? = m(result)
}

abstract class SuspendingLambda(arity: Int, completion: Continuation<Any?>?) : SuspendStep(arity, completion) {
    open fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> = throw UnsupportedOperationException()
    abstract fun invokeSuspend(result: Any?): Any?
    fun context(): CoroutineContext = context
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
        completion.resumeWith(outcome)
    }
}
