// Stand-in for play-services-oss-licenses v2's licence loader (zzbg): e reads one library's
// licence text out of the licences file (null when the entry lies outside it).
package com.google.android.gms.oss.licenses.v2

import com.google.android.gms.internal.oss_licenses.zzv
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class zzbg(private val licences: () -> ByteArray) {
    fun e(info: zzv, continuation: Continuation<Any?>): Any? = unnamed.callSuspend(continuation) {
        withContext(Dispatchers.IO) {
            val bytes = licences()
            if (info.offset < 0 || info.offset + info.length > bytes.size) null
            else String(bytes, info.offset, info.length, Charsets.UTF_8)
        }
    }
}
