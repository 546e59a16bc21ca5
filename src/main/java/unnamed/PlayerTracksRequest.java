/*
 * Carries the LibVLC MediaPlayer whose tracks are read.
 */
package unnamed;

import org.videolan.libvlc.MediaPlayer;

/** Asks for the playing video's size and track lists from the player. */
public class PlayerTracksRequest {
    public MediaPlayer player;
}
