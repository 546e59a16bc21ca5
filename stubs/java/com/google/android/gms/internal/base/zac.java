package com.google.android.gms.internal.base;

/** Stand-in for Play services' parcel helper (obfuscated zac); a is read before writing a nullable parcelable. */
public final class zac {
    public static final int a = 0;
}
