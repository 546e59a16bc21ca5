// Stands in for ExoPlayer's BaseMediaSource (obfuscated eq): the source of one media item, with the
// duration and track labels a device would find in the stream. What a stream holds is registered
// in `streams` by its URI (tests and the start play the part of the stream).
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class eq {
    public static final HashMap<String, eq> streams = new HashMap<>();
    public MediaItem item;
    public Timeline G;
    public long durationMs;
    public ArrayList<String> videoTracks = new ArrayList<>();
    public ArrayList<String> audioTracks = new ArrayList<>();
    public ArrayList<String> textTracks = new ArrayList<>();

    public eq() {
    }

    public eq(MediaItem item) {
        this.item = item;
        G = new Timeline(this);
        String uri = item.localConfiguration == null ? null : String.valueOf(item.localConfiguration.uri);
        eq known = streams.get(uri);
        if (known != null) {
            durationMs = known.durationMs;
            videoTracks = known.videoTracks;
            audioTracks = known.audioTracks;
            textTracks = known.textTracks;
        }
    }
}
