// Stands in for ExoPlayer's Timeline / MaskingTimeline: one window per media item.
package unnamed;

public class Timeline {
    public final BaseMediaSource source;

    public Timeline(BaseMediaSource source) {
        this.source = source;
    }

    public boolean isEmpty() {
        return source == null;
    }
}
