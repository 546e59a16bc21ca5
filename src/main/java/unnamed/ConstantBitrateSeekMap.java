package unnamed;

public final class ConstantBitrateSeekMap implements SeekMap {
    public final SampleFormat format;
    public final int channelCount;

    public final long frameCount;
    public final long firstTimeUs;
    public final long durationUs;

    /**
     * Assumes every frame spans exactly format.blockSize bytes, so time maps linearly to byte
     * offset.
     */
    public ConstantBitrateSeekMap(SampleFormat format, int channelCount, long firstFrameBytePosition, long lastFrameBytePosition) {
        this.format = format;
        this.channelCount = channelCount;
        // firstTimeUs holds the byte position of the first frame, not a time, and is used as the
        // base offset for seeks.
        this.firstTimeUs = firstFrameBytePosition;
        // Integer division drops a trailing partial block. For example, 4,097 bytes with a block
        // size of 4 give 1,024 frames.
        this.frameCount = (lastFrameBytePosition - firstFrameBytePosition) / format.blockSize;
        // For example, 1,024 frames with 2 channels at 44,100 Hz give 2,048,000,000 / 44,100,
        // about 46,439 microseconds.
        this.durationUs = MathUtil.scaleDivide(frameCount * channelCount, 1000_000L, format.sampleRate);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        int channelCount = this.channelCount;
        long targetSampleNumber =
                MathUtil.constrain(this.format.sampleRate * timeUs / (channelCount * 1000000L), 0L, this.frameCount - 1);
        long seekPosition = this.firstTimeUs + this.format.blockSize * targetSampleNumber;
        long seekTimeUs = MathUtil.scaleDivide(targetSampleNumber * channelCount, 1000000L, this.format.sampleRate);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
        // One point is returned when it lands at or after the target, or on the last frame.
        // Otherwise the target is bracketed by this frame and the next.
        if (seekTimeUs >= timeUs || targetSampleNumber == (this.frameCount - 1)) {
            return new SeekPoints(seekPoint, seekPoint);
        }

        // Continuing the example, frame 220 maps to about 9,977 µs, below the 10,000 µs target, so
        // frame 221 at about 10,022 µs is the upper bound.
        long nextSamplePosition = this.firstTimeUs + this.format.blockSize * (targetSampleNumber + 1);
        long nextSampleTimeUs = MathUtil.scaleDivide(
                (targetSampleNumber + 1) * channelCount, 1000_000L, this.format.sampleRate
        );
        SeekPoint nextSeekPoint = new SeekPoint(nextSampleTimeUs, nextSamplePosition);
        return new SeekPoints(seekPoint, nextSeekPoint);
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }
}
