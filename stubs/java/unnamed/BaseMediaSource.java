// Stands in for ExoPlayer's BaseMediaSource: the source of one media item, with the
// duration and track labels a device would find in the stream. What a stream holds is registered
// in `streams` by its URI (tests and the start play the part of the stream).
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseMediaSource {
    public static final HashMap<String, BaseMediaSource> streams = new HashMap<>();
    public MediaItem item;
    public Timeline G;
    public long durationMs;
    public ArrayList<String> videoTracks = new ArrayList<>();
    public ArrayList<String> audioTracks = new ArrayList<>();
    public ArrayList<String> textTracks = new ArrayList<>();

    public BaseMediaSource() {
    }

    public BaseMediaSource(MediaItem item) {
        this.item = item;
        G = new Timeline(this);
        String uri = item.localConfiguration == null ? null : String.valueOf(item.localConfiguration.uri);
        BaseMediaSource known = streams.get(uri);
        if (known != null) {
            durationMs = known.durationMs;
            videoTracks = known.videoTracks;
            audioTracks = known.audioTracks;
            textTracks = known.textTracks;
        }
    }
}
