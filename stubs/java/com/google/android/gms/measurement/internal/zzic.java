package com.google.android.gms.measurement.internal;

import android.content.Context;

import unnamed.SessionPrefs;

/**
 * Stand-in for the measurement main object (obfuscated zzic): session prefs, logger, config and
 * event logger; j, k and l check a component exists; isEnabled() tells if measurement is on.
 */
public final class zzic {
    public final SessionPrefs sessionPrefs;
    public final zzgu logger = new zzgu();
    public final MeasurementConfig config = new MeasurementConfig();
    public final zzlj eventLogger = new zzlj();
    public boolean enabled = true;

    public zzic(Context context) {
        sessionPrefs = new SessionPrefs(context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE));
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

    public zzlj getEventLogger() {
        return eventLogger;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
