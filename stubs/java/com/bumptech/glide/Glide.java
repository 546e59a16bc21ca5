// Stands in for Glide: with(Context) gives the request manager.
package com.bumptech.glide;

import android.content.Context;

import unnamed.RequestManager;

public class Glide {
    public static final Glide glide = new Glide();

    /**
     * Builds a new manager each call; Glide reuses one per context or lifecycle.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(glide, context);
    }
}
