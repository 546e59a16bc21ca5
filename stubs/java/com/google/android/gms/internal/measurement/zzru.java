package com.google.android.gms.internal.measurement;

import java.util.List;

/** Stand-in for the Phenotype storage (obfuscated zzru): the backends it tries, in order. */
public final class zzru {
    public final List backends;

    public zzru(List backends) {
        this.backends = backends;
    }
}
