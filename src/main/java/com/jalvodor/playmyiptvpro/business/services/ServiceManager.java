package com.jalvodor.playmyiptvpro.business.services;

import android.content.Context;

/** Starts the app's background work for a screen; the player has none beyond its requests. */
public class ServiceManager {
    public static boolean started;
    public final Context context;

    public ServiceManager(Context context) {
        this.context = context;
    }

    public void start() {
        started = true;
    }
}
