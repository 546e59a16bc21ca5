package com.google.android.gms.measurement.internal;

import android.content.Context;

import unnamed.SessionPrefs;

/**
 * Stand-in for the measurement main object (obfuscated zzic): session prefs w, logger x, config v,
 * event logger E (also q()); j, k and l check a component exists; d() tells if measurement is on.
 */
public final class zzic {
    public final SessionPrefs w;
    public final zzgu x = new zzgu();
    public final MeasurementConfig v = new MeasurementConfig();
    public final zzlj E = new zzlj();
    public boolean enabled = true;

    public zzic(Context context) {
        w = new SessionPrefs(context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE));
    }

    public static void j(Object component) {
        check(component);
    }

    public static void k(Object component) {
        check(component);
    }

    public static void l(Object component) {
        check(component);
    }

    private static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public zzlj q() {
        return E;
    }

    public boolean d() {
        return enabled;
    }
}
