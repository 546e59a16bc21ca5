package unnamed;

/** Stand-in for ExoPlayer's VideoDecoderOutputBuffer: one decoded frame (no pixel data here). */
public class VideoOutputBuffer {
    /** Whether the frame went back to its decoder's pool. */
    public boolean released;

    public void release() {
        released = true;
    }
}
