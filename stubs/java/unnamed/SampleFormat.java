package unnamed;

/** Stand-in for ExoPlayer's WavFormat: block size in bytes and frame rate in Hz. */
public final class SampleFormat {
    public final int blockSize;
    public final int frameRateHz;

    public SampleFormat(int blockSize, int frameRateHz) {
        this.blockSize = blockSize;
        this.frameRateHz = frameRateHz;
    }
}
