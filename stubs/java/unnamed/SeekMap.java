package unnamed;

/** Stand-in for ExoPlayer's extractor.SeekMap. */
public interface SeekMap {
    boolean isSeekable();

    SeekPoints getSeekPoints(long timeUs);

    long getDurationUs();
}
