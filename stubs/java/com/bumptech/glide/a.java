// Stands in for Glide (obfuscated com.bumptech.glide.a): c(Context) is Glide.with.
package com.bumptech.glide;

import android.content.Context;

import unnamed.RequestManager;

public class a {
    public static final a glide = new a();

    public static RequestManager c(Context context) {
        return new RequestManager(glide, context);
    }
}
