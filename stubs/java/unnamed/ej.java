// Stands in for ExoPlayer's AudioFocusManager (obfuscated ej).
package unnamed;

public class ej {
    public Object c;
    public boolean focusHeld;

    // abandonAudioFocusIfHeld
    public void a() {
        focusHeld = false;
    }

    // updateAudioFocus: focus is held while playback is wanted and the player is not idle
    public int c(int playbackState, boolean playWhenReady) {
        focusHeld = playWhenReady && playbackState != 1;
        return playWhenReady ? 1 : -1;
    }
}
