package unnamed;

public final class ConstantBitrateSeekMap implements SeekMap {
    public final SampleFormat format;
    public final int framesPerBlock;

    public final long blockCount;
    public final long firstBlockPosition;
    public final long durationUs;

    /**
     * Assumes every block spans exactly format.blockSize bytes, so time maps linearly to byte
     * offset.
     */
    public ConstantBitrateSeekMap(SampleFormat format, int framesPerBlock, long dataStartPosition, long dataEndPosition) {
        this.format = format;
        this.framesPerBlock = framesPerBlock;
        // The byte position of the first block is the base offset for seeks.
        this.firstBlockPosition = dataStartPosition;
        // Integer division drops a trailing partial block. For example, 4,097 bytes with a block
        // size of 4 give 1,024 blocks.
        this.blockCount = (dataEndPosition - dataStartPosition) / format.blockSize;
        // For example, 1,024 blocks with 2 frames per block at 44,100 Hz give 2,048,000,000 /
        // 44,100, about 46,439 microseconds.
        this.durationUs = MathUtil.scaleDivide(blockCount * framesPerBlock, 1000_000L, format.frameRateHz);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        long blockIndex =
                MathUtil.constrain(this.format.frameRateHz * timeUs / (this.framesPerBlock * 1000000L), 0L, this.blockCount - 1);
        long seekPosition = this.firstBlockPosition + this.format.blockSize * blockIndex;
        long seekTimeUs = MathUtil.scaleDivide(blockIndex * this.framesPerBlock, 1000000L, this.format.frameRateHz);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
        // One point is returned when it lands at or after the target, or on the last block.
        // Otherwise the target is bracketed by this block and the next.
        if (seekTimeUs >= timeUs || blockIndex == (this.blockCount - 1)) {
            return new SeekPoints(seekPoint, seekPoint);
        }

        // Continuing the example, block 220 maps to about 9,977 µs, below the 10,000 µs target, so
        // block 221 at about 10,022 µs is the upper bound.
        long nextBlockPosition = this.firstBlockPosition + this.format.blockSize * (blockIndex + 1);
        long nextBlockTimeUs = MathUtil.scaleDivide(
                (blockIndex + 1) * this.framesPerBlock, 1000_000L, this.format.frameRateHz
        );
        SeekPoint nextSeekPoint = new SeekPoint(nextBlockTimeUs, nextBlockPosition);
        return new SeekPoints(seekPoint, nextSeekPoint);
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }
}
