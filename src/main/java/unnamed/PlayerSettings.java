package unnamed;

/** Player settings: player (1 ExoPlayer, 2 LibVLC), resize mode index, the clock and its size. */
public class PlayerSettings {
    public String streamTitle;
    public int playerType = 1;
    public int aspectRatio;
    public boolean showClock;
    public ClockSize clockSize = ClockSize.Medium;

    public enum ClockSize {
        Small, Medium, Large
    }
}
