package com.google.android.gms.internal.measurement;

/** Stand-in for the Phenotype flag-update source (obfuscated zzqi), run on the builder's executor. */
public final class zzqi {
    public final Object executor;

    public zzqi(Object executor) {
        this.executor = executor;
    }
}
