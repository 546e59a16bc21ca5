/*
 * Links the progress bar to PlayerFragment. Starting a touch sets userSeeking; releasing it clears
 * the flag and seeks to the matching share of the player's duration.
 */
package unnamed;

import android.widget.SeekBar;

/** The progress bar's listener: while the user drags it the progress loop leaves it alone; on release it seeks. */
public class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayerFragment fragment;
    public final int kind;

    public SeekListener(PlayerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.userSeeking = true;
    }

    // progress is a percentage of the duration
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.userSeeking = false;
        // Example: a duration of 3600000 with progress 25 seeks to 900000; the float division
        // keeps fractions, and a zero duration skips the seek.
        if (fragment.player != null && fragment.player.getDuration() > 0) {
            fragment.seekTo(fragment.player.getDuration() * seekBar.getProgress() / 100f);
        }
    }
}
