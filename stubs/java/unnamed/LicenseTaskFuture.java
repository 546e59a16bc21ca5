package unnamed;

import com.google.android.gms.internal.oss_licenses.zzek;

/** Stand-in for the oss-licenses Task-to-future bridge's future. */
public final class LicenseTaskFuture extends zzek {
}
