package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Stand-in for the measurement event-listener contract (obfuscated zzqk): b(origin, name, params). */
public interface zzqk {
    void b(String origin, String name, Bundle params);
}
