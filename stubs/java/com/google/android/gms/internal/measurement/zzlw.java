package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement holder (obfuscated zzlw) whose a is read before the lookup. */
public final class zzlw {
    public static final Object a = new Object();
}
