// Stands in for ExoPlayer's Timeline / MaskingTimeline (obfuscated v62): one window per media item.
package unnamed;

public class v62 {
    public final BaseMediaSource source;

    public v62(BaseMediaSource source) {
        this.source = source;
    }

    public boolean p() {
        return source == null;
    }
}
