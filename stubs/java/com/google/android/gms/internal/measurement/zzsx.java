package com.google.android.gms.internal.measurement;

/** Stand-in for the Phenotype file-storage backend type (obfuscated zzsx). */
public interface zzsx {
}
