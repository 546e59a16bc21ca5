package com.google.android.gms.internal.measurement;

import android.content.Context;

/** Stand-in for the Android file-storage location (obfuscated zzrw): files under the context's files dir. */
public final class zzrw {
    public final Context context;

    public zzrw(Context context) {
        this.context = context;
    }
}
