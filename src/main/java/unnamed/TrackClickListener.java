/*
 * Opens a dialog that lists the tracks as their String.valueOf texts. The picked text goes to the
 * current player fragment, routed by kind to the video, audio or subtitle setter.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;

import java.util.ArrayList;

/** A track selector button: lists the tracks and gives the pick to the player (0 video, 1 audio, 2 subtitle). */
public class TrackClickListener implements View.OnClickListener {
    public final ImageButton button;
    public final ArrayList tracks;
    public final int kind;

    public TrackClickListener(ImageButton button, ArrayList tracks, int kind) {
        this.button = button;
        this.tracks = tracks;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String[] items = new String[tracks.size()];
        for (int i = 0; i < items.length; i++) {
            // String.valueOf turns a null entry into the text "null" instead of failing.
            items[i] = String.valueOf(tracks.get(i));
        }
        new AlertDialog.Builder(VideoFragment.activity)
                .setItems(items, (dialog, which) -> select(items[which]))
                .show();
    }

    public void select(String track) {
        // Any kind other than 0 or 1 is handled as a subtitle choice.
        if (kind == 0) {
            VideoFragment.playerFragment.selectVideoSize(track);
        } else if (kind == 1) {
            VideoFragment.playerFragment.selectAudioTrack(track);
        } else {
            // Only subtitle choices are remembered, in VideoFragment.selectedSubtitle, and this
            // happens before the player is told.
            VideoFragment.selectedSubtitle = track;
            VideoFragment.playerFragment.selectSubtitleTrack(track);
        }
    }
}
