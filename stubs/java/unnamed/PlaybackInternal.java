// Stands in for ExoPlayerImplInternal as TaskRunnable's player-message constructor names it (b11 is one).
package unnamed;

public class PlaybackInternal {
}
