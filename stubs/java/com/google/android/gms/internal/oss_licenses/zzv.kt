// Stand-in for play-services-oss-licenses' library entry (zzv): a library name and where its
// licence text sits (offset and length) in the licences file.
package com.google.android.gms.internal.oss_licenses

class zzv(@JvmField val name: String, @JvmField val offset: Int, @JvmField val length: Int)
