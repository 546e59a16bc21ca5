package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the measurement event logger (obfuscated zzlj): logEvent logs an event, setUserProperty
 * sets a user property, sessionTimedOut is told that a session timed out. Events are kept as "origin:name" with their params.
 */
public final class zzlj {
    public final ArrayList<String> events = new ArrayList<>();
    public final ArrayList<Bundle> params = new ArrayList<>();
    public final HashMap<String, Object> userProperties = new HashMap<>();
    public int sessionTimeouts;

    public void logEvent(String origin, String name, Bundle bundle) {
        logEvent(System.currentTimeMillis(), SystemClock.elapsedRealtime(), bundle, origin, name);
    }

    public void setUserProperty(long timestamp, Object value, String origin, String name) {
        userProperties.put(name, value);
    }

    public void logEvent(long timestamp, long elapsedRealtime, Bundle bundle, String origin, String name) {
        events.add(origin + ":" + name);
        params.add(new Bundle(bundle));
    }

    public void sessionTimedOut() {
        sessionTimeouts++;
    }
}
