package com.google.android.gms.internal.measurement;

import java.util.List;

/** Stand-in for the measurement log sink (obfuscated zzr): log(level, message, args, noUpload, isError). */
public interface zzr {
    void log(int level, String message, List args, boolean noUpload, boolean isError);
}
