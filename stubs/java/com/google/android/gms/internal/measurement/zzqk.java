package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Stand-in for the measurement event-listener contract (obfuscated zzqk): onEvent(origin, name, params). */
public interface zzqk {
    void onEvent(String origin, String name, Bundle params);
}
