package com.google.android.gms.measurement.internal;

/** Stand-in for a measurement component (obfuscated zzht) of its host. */
public final class zzht {
    public final zzic host;

    public zzht(zzic host) {
        this.host = host;
    }
}
