package com.google.android.gms.internal.measurement;

/** Stand-in for the Android file-storage backend (obfuscated zzrx) over a zzrw location. */
public final class zzrx implements zzsx {
    public final zzrw location;

    public zzrx(zzrw location) {
        this.location = location;
    }
}
