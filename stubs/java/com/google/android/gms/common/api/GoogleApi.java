package com.google.android.gms.common.api;

import android.content.Context;

/** Stand-in for Play services' GoogleApi: a client handle for one Api, keeping what it was built with. */
public class GoogleApi {
    public final Context context;
    public final Api api;
    public final Api.ApiOptions options;
    public final Settings settings;

    public GoogleApi(Context context, Api api, Api.ApiOptions options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    /** Stand-in for GoogleApi.Settings: how a GoogleApi runs its calls. */
    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }
}
