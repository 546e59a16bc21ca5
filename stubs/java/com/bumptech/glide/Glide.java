// Stands in for Glide: with(Context) gives the request manager.
package com.bumptech.glide;

import android.content.Context;

import unnamed.r53;

public class Glide {
    public static final Glide glide = new Glide();

    public static r53 with(Context context) {
        return new r53(glide, context);
    }
}
