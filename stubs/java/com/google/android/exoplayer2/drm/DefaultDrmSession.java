// Stands in for ExoPlayer's DefaultDrmSession: release drops one reference.
package com.google.android.exoplayer2.drm;

public class DefaultDrmSession {
    public int referenceCount = 1;

    /**
     * Ignores the dispatcher and frees nothing at zero, unlike ExoPlayer's release.
     */
    public void release(Object eventDispatcher) {
        if (referenceCount > 0) {
            referenceCount--;
        }
    }
}
