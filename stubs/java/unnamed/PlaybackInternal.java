// Stands in for ExoPlayerImplInternal as TaskRunnable's player-message constructor names it (ExoPlayerImplInternal is one).
package unnamed;

public class PlaybackInternal {
}
