package unnamed;

/** Stand-in for ExoPlayer's VideoDecoderOutputBufferRenderer: takes decoded frames. */
public interface VideoOutputRenderer {
    void setOutputBuffer(VideoOutputBuffer outputBuffer);
}
