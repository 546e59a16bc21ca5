package com.google.android.gms.measurement.internal;

/** Stand-in for a measurement feature flag with its default (obfuscated zzfy); e1 passes elapsedRealtime to new sessions. */
public final class zzfy {
    public static final zzfy e1 = new zzfy(true);

    public final boolean defaultValue;

    public zzfy(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
