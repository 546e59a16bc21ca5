package com.google.android.gms.internal.measurement;

import com.google.android.gms.common.api.Api;

/** Stand-in for the holder of the Phenotype Api (obfuscated zzjx). */
public final class zzjx {
    public static final Api API = new Api("Phenotype.API");
}
