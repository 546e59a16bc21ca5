/*
 * Loads more channels as the side list scrolls. When the last row comes into view and pages
 * remain, it sets the shared static loadingMore flag and shows the loading dialog. It then sends
 * an HttpRequest of kind 13 for page currentPage + 1, and the answer goes to
 * VideoFragment.instance. loadingMore stays set after the request is sent, so later scroll events
 * return early until something else clears it.
 */
package unnamed;

import android.widget.AbsListView;

import com.jalvodor.playmyiptvpro.R;

/** Kind 2 (Mac profiles): scrolling to the end of the side list asks for the next page of channels. */
public class ScrollStateListener implements AbsListView.OnScrollListener {
    public final int kind;
    public final VideoFragment fragment;

    public ScrollStateListener(int kind, VideoFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        // Example: with 40 rows, the first visible at 30 and 10 visible, 30 + 10 reaches 40, so a
        // load starts; an empty list (total 0) never loads.
        if (totalCount == 0 || firstVisible + visibleCount < totalCount || VideoFragment.loadingMore
                || VideoFragment.currentPage >= VideoFragment.pageCount) {
            return;
        }
        VideoFragment.loadingMore = true;
        Hashing.showLoading(VideoFragment.activity, fragment.getString(R.string.loading), fragment.getString(R.string.loading));
        HttpRequest request = new HttpRequest(13);
        request.callback = VideoFragment.instance;
        ChannelGroupRequest next = new ChannelGroupRequest();
        next.profile = AppState.currentProfile;
        next.type = AppState.contentType;
        next.genreId = AppState.selectedCategoryId;
        next.page = VideoFragment.currentPage + 1;
        request.execute(VideoFragment.activity, next);
    }
}
