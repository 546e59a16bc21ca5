// Stand-ins for what PreferenceKeyChecker (datastore's SharedPreferencesMigration) calls, as R8
// renamed them: the shouldRunMigration and migrate lambdas (jg0, zk3), lazy {} (cx3) with the
// lambda that opens the preferences file (r7), MIGRATE_ALL_KEYS (bl3.a), toMutableSet (k20.s0) and
// the generated frame of hasPreference (xk3).
package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlin.coroutines.Continuation

/** suspend (T) -> Boolean: whether the migration should run for the current data. */
class jg0(private val predicate: suspend (Any?) -> Boolean) {
    fun i(value: Any?, continuation: Continuation<Any?>): Any? = callSuspend(continuation) { predicate(value) }
}

/** suspend (SharedPreferences, T) -> T: the migration itself (kept, not run here). */
class zk3(@JvmField val migrate: suspend (SharedPreferences, Any?) -> Any?)

class cx3(initializer: () -> Any?) {
    val value: Any? by lazy(initializer)
}

/** Merged () -> Any? lambda; selector 8 opens the named preferences in private mode. */
class r7(@JvmField val selector: Int, @JvmField val context: Context, @JvmField val name: String?) : () -> Any? {
    override fun invoke(): Any? = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}

object bl3 {
    @JvmField val a: Set<*> = LinkedHashSet<Any?>()
}

object k20 {
    @JvmStatic fun s0(set: Set<*>): Set<*> = set.toMutableSet()
}

class xk3(private val checker: PreferenceKeyChecker, completion: Continuation<Any?>) : ResumeFrame(completion) {
    @JvmField var y = 0
    @JvmField var w: Any? = null
    lateinit var v: PreferenceKeyChecker

    override fun again(result: Any?): Any? {
        w = result
        y = y or Int.MIN_VALUE
        return checker.hasPreference(null, this)
    }
}
