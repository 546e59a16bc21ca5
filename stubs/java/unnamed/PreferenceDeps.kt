// Stand-ins for what PreferenceKeyChecker (datastore's SharedPreferencesMigration) calls: the
// shouldRunMigration and migrate lambdas (ShouldRunMigrationLambda, MigrateLambda), the lambda
// that opens the preferences file (OpenPreferencesLambda), MIGRATE_ALL_KEYS and the generated
// frame of hasPreference (HasPreferenceFrame).
package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlin.coroutines.Continuation

/** suspend (T) -> Boolean: whether the migration should run for the current data. */
class ShouldRunMigrationLambda(private val predicate: suspend (Any?) -> Boolean) {
    fun invoke(value: Any?, continuation: Continuation<Any?>): Any? = callSuspend(continuation) { predicate(value) }
}

/** suspend (SharedPreferences, T) -> T: the migration itself (kept, not run here). */
class MigrateLambda(@JvmField val migrate: suspend (SharedPreferences, Any?) -> Any?)

/** Merged () -> Any? lambda; selector 8 opens the named preferences in private mode. */
class OpenPreferencesLambda(@JvmField val selector: Int, @JvmField val context: Context, @JvmField val name: String?) : () -> Any? {
    override fun invoke(): Any? = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}

/** The key set that stands for every key. */
@JvmField val MIGRATE_ALL_KEYS: Set<*> = LinkedHashSet<Any?>()

class HasPreferenceFrame(private val owner: PreferenceKeyChecker, completion: Continuation<Any?>) : ResumeFrame(completion) {
    @JvmField var label = 0
    @JvmField var result: Any? = null
    lateinit var checker: PreferenceKeyChecker

    override fun again(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.hasPreference(null, this)
    }
}
