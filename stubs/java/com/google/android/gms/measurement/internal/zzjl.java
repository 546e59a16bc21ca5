package com.google.android.gms.measurement.internal;

/** Stand-in for the measurement consent helper (obfuscated zzjl): ofCode maps a status code to its zzji. */
public final class zzjl {
    public static zzji ofCode(char code) {
        for (zzji status : zzji.values()) {
            if (status.code == code) {
                return status;
            }
        }
        return zzji.UNINITIALIZED;
    }
}
