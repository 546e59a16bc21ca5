package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Tells whether SharedPreferences still hold data to take over, once the validator agrees.
class PreferenceKeyChecker(
    context: Context,
    name: String?,
    keys: Set<*>,
    validator: jg0,
    migrationHandler: zk3
) {
    @JvmField
    val validator: jg0 = validator

    @JvmField
    val migrationHandler: zk3 = migrationHandler

    @JvmField
    val context: Context = context

    @JvmField
    val name: String? = name

    @JvmField
    val preferences: cx3 = cx3(r7(8, context, name))

    // null stands for "every key".
    @JvmField
    val keys: Set<*>? = if (keys === bl3.a) null else k20.s0(keys)

    /**
     * [validator] is asked first, and a false answer skips the preferences entirely. With null
     * keys, any stored entry gives true. Otherwise any listed key that is present gives true. An
     * empty key set always gives false. Keys must be String or null.
     */
    fun hasPreference(value: Any?, continuation: Continuation<Any?>): Any? {
        var checker = this
        var frame: xk3? = null
        if (continuation is xk3) {
            val flags = continuation.y
            // A set high bit marks a frame that is being resumed. The bit is cleared and the frame
            // reused. Otherwise a new frame wraps the caller.
            if ((flags and Int.MIN_VALUE) != 0) {
                continuation.y = flags - Int.MIN_VALUE
                frame = continuation
            }
        }
        if (frame == null) {
            frame = xk3(this, continuation)
        }
        var outcome = frame.w
        val step = frame.y
        if (step != 0) {
            if (step != 1) {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            checker = frame.v
            CoroutineSupport.throwOnFailure(outcome)
        } else {
            CoroutineSupport.throwOnFailure(outcome)
            // The checker is saved so that the resumed run reads it from the frame.
            frame.v = this
            frame.y = 1
            outcome = validator.i(value, frame)
            val suspended = COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        if (!(outcome as Boolean)) {
            return false
        }
        val keys = checker.keys
        val preferences = checker.preferences
        if (keys == null) {
            val all = (preferences.value as SharedPreferences).all
            if (!all.isEmpty()) {
                return true
            }
        } else {
            val prefs = preferences.value as SharedPreferences
            for (key in keys) {
                if (prefs.contains(key as String?)) {
                    return true
                }
            }
        }
        return false
    }
}
