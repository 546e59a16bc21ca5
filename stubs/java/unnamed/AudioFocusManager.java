// Stands in for ExoPlayer's AudioFocusManager.
package unnamed;

public class AudioFocusManager {
    public Object playerControl;

    public void abandonAudioFocusIfHeld() {
    }

    // no audio device here, so focus is granted while playback is wanted
    public int updateAudioFocus(int playbackState, boolean playWhenReady) {
        // playbackState is ignored and 0 is never returned, whereas ExoPlayer's manager may answer
        // 0 to wait for the focus callback.
        return playWhenReady ? 1 : -1;
    }
}
