package com.google.android.gms.common.api;

/** Stand-in for Play services' Api: names one Google API that clients connect to. */
public final class Api {
    public final String name;

    /**
     * Play services' Api also takes a client builder and key.
     */
    public Api(String name) {
        this.name = name;
    }

    /** Stand-in for Api.AnyClient: any connected client of an Api. */
    public interface AnyClient {
    }

    /** Stand-in for Api.ApiOptions: the options an Api is opened with. */
    public interface ApiOptions {
        NoOptions NO_OPTIONS = new NoOptions();

        /** Stand-in for Api.ApiOptions.NoOptions: an Api opened without options. */
        final class NoOptions implements ApiOptions {
        }
    }
}
