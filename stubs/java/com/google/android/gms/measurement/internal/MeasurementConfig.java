package com.google.android.gms.measurement.internal;

import java.util.HashMap;

/** Stand-in for the measurement config (zzic.config): getFlag(package, flag) gives the flag's override, else its default. */
public final class MeasurementConfig {
    public final HashMap<zzfy, Boolean> overrides = new HashMap<>();

    public boolean getFlag(String packageName, zzfy flag) {
        Boolean value = overrides.get(flag);
        return value != null ? value : flag.defaultValue;
    }
}
