// Stands in for ExoPlayer's DefaultDrmSession (obfuscated drm.a): c releases one reference.
package com.google.android.exoplayer2.drm;

public class a {
    public int referenceCount = 1;

    public void c(Object eventDispatcher) {
        if (referenceCount > 0) {
            referenceCount--;
        }
    }
}
