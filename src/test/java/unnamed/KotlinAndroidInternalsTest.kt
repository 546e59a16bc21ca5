/*
 * Covers Kotlin coroutine internals under Robolectric: a SharedPreferences migration check, a
 * settings fetch over HTTPS, reading a licence slice, and scroll-capture clipping. Each suspend
 * lambda is started by hand, through suspendCoroutineUninterceptedOrReturn or callFn2 with the
 * runBlocking scope, so both the direct-return and the resumed path are exercised. The https()
 * helper gives a URL whose connection answers with a fixed code and body and records the request
 * headers it is given.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import com.google.android.gms.internal.oss_licenses.zzv
import com.google.android.gms.oss.licenses.v2.zzbg
import java.io.ByteArrayInputStream
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.util.function.Consumer
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KotlinAndroidInternalsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun migrationRunsOnlyWhenAllowedAndAListedKeyExists() = runBlocking {
        // commit() writes synchronously, so key a exists in prefs "old" before any check runs.
        context.getSharedPreferences("old", Context.MODE_PRIVATE).edit().putString("a", "1").commit()
        fun check(name: String, keys: Set<*>, allow: Boolean) = runBlocking {
            // yield() makes the validator suspend first, so hasPreference has to resume through
            // the continuation rather than return at once.
            val validator = ShouldRunMigrationLambda { yield(); allow }
            val checker = PreferenceKeyChecker(context, name, keys, validator, MigrateLambda { _, data -> data })
            suspendCoroutineUninterceptedOrReturn<Any?> { checker.hasPreference(null, it) }
        }
        // True only when migration is allowed and a listed key exists: "a" is present, "z" is
        // absent, and an empty file has no key even under MIGRATE_ALL_KEYS.
        assertEquals(true, check("old", setOf("a", "b"), true))
        assertEquals(false, check("old", setOf("z"), true))
        assertEquals(false, check("old", setOf("a"), false))
        assertEquals(true, check("old", MIGRATE_ALL_KEYS, true))
        assertEquals(false, check("empty", MIGRATE_ALL_KEYS, true))
    }

    private fun https(code: Int, body: String, headers: MutableMap<String, String>) =
        URL(null, "https://settings.example/spi", object : URLStreamHandler() {
            override fun openConnection(u: URL): URLConnection = object : HttpsURLConnection(u) {
                override fun getResponseCode() = code
                override fun getInputStream() = ByteArrayInputStream(body.toByteArray())
                override fun setRequestProperty(key: String, value: String) { headers[key] = value }
                override fun getCipherSuite() = ""
                override fun getLocalCertificates() = null
                override fun getServerCertificates() = emptyArray<java.security.cert.Certificate>()
                override fun disconnect() {}
                override fun usingProxy() = false
                override fun connect() {}
            }
        })

    @Test
    fun settingsFetchLicenceReadingAndScrollCapture() = runBlocking {
        val received = ArrayList<Any?>()
        val onError = SuspendBlock { message -> yield(); received.add("error: $message") }
        val onSuccess = JsonHandler { json -> received.add(json.getInt("ttl")) }
        fun fetch(url: URL) = runBlocking {
            callFn2(SuspendingTaskLambda(RemoteJsonRequest(url), mapOf("X-Key" to "k1"), onSuccess, onError, null, 6), this)
        }
        val headers = LinkedHashMap<String, String>()
        // The JSON body spans two lines and still parses, so onSuccess receives ttl 3600.
        fetch(https(200, "{\"ttl\":\n3600}", headers))
        // The fetch adds Accept: application/json to the caller's X-Key header; the LinkedHashMap
        // keeps them in the order they were set.
        assertEquals(mapOf("Accept" to "application/json", "X-Key" to "k1"), headers)
        fetch(https(404, "", HashMap()))
        // A plain http URL gives a connection that is not an HttpsURLConnection, and the resulting
        // error message names that class.
        fetch(URL("http://127.0.0.1:9/spi"))
        assertEquals(3600, received[0])
        assertEquals("error: Bad response code: 404", received[1])
        assertTrue((received[2] as String).contains("HttpsURLConnection"))
        // licence text of the chosen library
        val licences = zzbg { "MIT text|Apache text".toByteArray() }
        val text = ValueCell("old")
        callFn2(SuspendingTaskLambda(zzv("lib", 9, 11), licences, text, null), this)
        assertEquals("Apache text", text.value)
        // Offset 30 lies past the 20 bytes, so the cell is set to null instead of keeping its old
        // value.
        callFn2(SuspendingTaskLambda(zzv("lib", 30, 5), licences, text, null), this)
        assertNull(text.value)
        // scroll capture: the requested area is captured where there is content
        val controller = ScrollCaptureController(IntBounds(0, 0, 100, 500))
        val result = ArrayList<Rect>()
        callFn2(SuspendingTaskLambda(controller, null, Rect(0, 400, 100, 600), Consumer<Rect> { result.add(it) }, null, 1), this)
        assertEquals(listOf(Rect(0, 400, 100, 500)), result)
        assertEquals(listOf(IntBounds(0, 400, 100, 500)), controller.captured)
    }
}
