// Stands in for ExoPlayerImpl.MediaSourceHolderSnapshot.
package unnamed;

/**
 * Exposes uid and timeline as public fields, where ExoPlayer's class gives them through getUid and
 * getTimeline.
 */
public class MediaSourceHolderSnapshot {
    public final Object uid;
    public final Timeline timeline;

    public MediaSourceHolderSnapshot(Object uid, Timeline timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }
}
