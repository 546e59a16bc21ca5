/*
 * Answers, as a suspend call, whether the SharedPreferences file named by [name] still has data to
 * migrate. hasPreference first asks the validator. Only when the validator answers true does it
 * open the preferences through the lazy value and look either for any entry at all or for any of
 * the listed keys. The continuation frame keeps the checker across a suspension of the validator.
 */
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
    validator: ShouldRunMigrationLambda,
    migrationHandler: MigrateLambda
) {
    @JvmField
    val validator: ShouldRunMigrationLambda = validator

    @JvmField
    val migrationHandler: MigrateLambda = migrationHandler

    @JvmField
    val context: Context = context

    @JvmField
    val name: String? = name

    /**
     * Opened on first use, so a validator that answers false never opens the file.
     */
    @JvmField
    val preferences: Lazy<Any?> = lazy(OpenPreferencesLambda(8, context, name))

    // null stands for "every key".
    @JvmField
    val keys: Set<*>? = if (keys === MIGRATE_ALL_KEYS) null else keys.toMutableSet()

    fun hasPreference(value: Any?, continuation: Continuation<Any?>): Any? {
        var checker = this
        var frame: HasPreferenceFrame? = null
        // A frame whose label has the top bit set is reused after that bit is cleared; any other
        // continuation gets a new frame. For example, a label of Int.MIN_VALUE + 1 becomes 1, the
        // resume point.
        if (continuation is HasPreferenceFrame) {
            val flags = continuation.label
            if ((flags and Int.MIN_VALUE) != 0) {
                continuation.label = flags - Int.MIN_VALUE
                frame = continuation
            }
        }
        if (frame == null) {
            frame = HasPreferenceFrame(this, continuation)
        }
        var outcome = frame.result
        val step = frame.label
        if (step != 0) {
            if (step != 1) {
                ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            checker = frame.checker
            CoroutineSupport.throwOnFailure(outcome)
        } else {
            CoroutineSupport.throwOnFailure(outcome)
            frame.checker = this
            frame.label = 1
            outcome = validator.invoke(value, frame)
            val suspended = COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        // The validator's answer must be a Boolean. false ends the check without reading
        // preferences.
        if (!(outcome as Boolean)) {
            return false
        }
        val keys = checker.keys
        val preferences = checker.preferences
        // With no key set, any stored entry counts. With keys, the first one present returns true,
        // and an empty key set gives false.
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
