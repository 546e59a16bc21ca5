package com.google.android.gms.internal.measurement;

/** Stand-in for the plain java-file storage backend (obfuscated zzsd). */
public final class zzsd implements zzsx {
}
