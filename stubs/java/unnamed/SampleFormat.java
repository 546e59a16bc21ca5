package unnamed;

/** Stand-in for ExoPlayer's WavFormat: block size in bytes and frame rate (sampleRate) in Hz. */
public final class SampleFormat {
    public final int blockSize;
    public final int sampleRate;

    public SampleFormat(int blockSize, int sampleRate) {
        this.blockSize = blockSize;
        this.sampleRate = sampleRate;
    }
}
