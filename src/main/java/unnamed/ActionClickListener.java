/*
 * Handles clicks on the player's action buttons, choosing the action by the kind given at
 * construction. Both favourite actions act on the channel at VideoFragment.currentIndex at the
 * moment of the click.
 */
package unnamed;

import android.view.View;

/** 0 goes back, 1 adds the playing channel to the favourites, 2 removes it. */
public class ActionClickListener implements View.OnClickListener {
    public final VideoFragment fragment;
    public final int kind;

    public ActionClickListener(VideoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0, 1 or 2 does nothing.
        if (kind == 0) {
            VideoFragment.activity.finish();
        } else if (kind == 1) {
            fragment.addFavorite(VideoFragment.currentIndex);
        } else if (kind == 2) {
            fragment.removeFavorite(VideoFragment.currentIndex);
        }
    }
}
