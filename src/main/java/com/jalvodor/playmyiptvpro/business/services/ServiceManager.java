/*
 * Both the constructor and start do nothing, so creating and starting it has no effect.
 */
package com.jalvodor.playmyiptvpro.business.services;

import android.content.Context;

/** Starts the app's background work for a screen; the player has none beyond its requests. */
public class ServiceManager {
    public ServiceManager(Context context) {
    }

    public void start() {
    }
}
