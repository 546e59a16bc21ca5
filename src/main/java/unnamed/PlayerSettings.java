/*
 * Holds the user's choices with their defaults: player 1, medium clock, subtitle index 1 and focus
 * index 0. apply copies the parental, resume and direct-play values into the static AppState, and
 * turns the two indexes into real values through the two tables.
 */
package unnamed;

/**
 * The settings: player (1 ExoPlayer, 2 LibVLC), resize mode index, the clock and its size, and the
 * values apply() puts in AppState.
 */
public class PlayerSettings {
    /** The focus colours offered (R.array.focus_colors); 0 is none. */
    public static final int[] FOCUS_COLORS = {0, android.R.color.holo_blue_dark, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_red_dark};
    /** The subtitle scales offered (R.array.subtitle_sizes). */
    public static final float[] SUBTITLE_SCALES = {0.75f, 1f, 1.25f, 1.5f, 2f};

    public String streamTitle;
    /**
     * 1 selects ExoPlayer and 2 selects LibVLC.
     */
    public int playerType = 1;
    public int aspectRatio;
    public boolean showClock;
    public ClockSize clockSize = ClockSize.Medium;
    public boolean parentalControl, autoResume, allowDirectPlay;
    public String parentalPassword = "";
    /** Indexes in SUBTITLE_SCALES and FOCUS_COLORS. */
    public int subtitleSize = 1, focusColor;

    public enum ClockSize {
        Small, Medium, Large
    }

    /** Puts the values AppState holds in force. */
    public void apply() {
        AppState.parentalControl = parentalControl;
        AppState.parentalPassword = parentalPassword;
        AppState.autoResume = autoResume;
        AppState.allowDirectPlay = allowDirectPlay;
        // subtitleSize and focusColor must be indexes from 0 to 4, or the lookup throws
        // ArrayIndexOutOfBoundsException; e.g. subtitleSize 2 gives scale 1.25 and focusColor 0
        // gives 0.
        AppState.subtitleScale = SUBTITLE_SCALES[subtitleSize];
        AppState.focusColor = FOCUS_COLORS[focusColor];
    }
}
