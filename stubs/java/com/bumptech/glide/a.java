// Stands in for Glide (obfuscated com.bumptech.glide.a): c(Context) is Glide.with.
package com.bumptech.glide;

import android.content.Context;

import unnamed.r53;

public class a {
    public static final a glide = new a();

    public static r53 c(Context context) {
        return new r53(glide, context);
    }
}
