package com.google.android.gms.internal.measurement;

import android.os.IBinder;

/** Stand-in for the Phenotype service proxy (obfuscated zzkt). */
public final class zzkt extends zzbl {
    public zzkt(IBinder remote) {
        super(remote, "com.google.android.gms.phenotype.internal.IPhenotypeService");
    }
}
