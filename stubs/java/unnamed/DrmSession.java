// Stands in for ExoPlayer's DrmSession as the pre-acquired reference releases it.
package unnamed;

public interface DrmSession {
    void release(Object eventDispatcher);
}
