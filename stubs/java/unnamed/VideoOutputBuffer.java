package unnamed;

/** Stand-in for ExoPlayer's VideoDecoderOutputBuffer: one decoded frame (no pixel data here). */
public class VideoOutputBuffer {
}
