package com.google.android.gms.measurement.internal;

/** Stand-in for the measurement consent type (obfuscated zzjk). */
public enum zzjk {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}
