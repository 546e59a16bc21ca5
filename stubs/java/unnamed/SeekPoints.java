package unnamed;

/** Stand-in for ExoPlayer's SeekMap.SeekPoints: the points at or around a target time. */
public final class SeekPoints {
    public final SeekPoint first;
    public final SeekPoint second;

    public SeekPoints(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }
}
