package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

/**
 * Forwards scroll-limit and scroll-progress events to the platform feedback provider created for
 * the given view.
 */
public final class ScrollFeedbackWrapper implements ScrollFeedback {

	public final ScrollFeedbackProvider provider;

	public ScrollFeedbackWrapper(NestedScrollView view) {
		provider = ScrollFeedbackProvider.createProvider(view);
	}

	@Override
	public final void onScrollLimit(int axis, int source, int direction, boolean isPrimaryAxis) {
		provider.onScrollLimit(axis, source, direction, isPrimaryAxis);
	}

	@Override
	public final void onScrollProgress(int axis, int deltaInPixels, int source, int axisOffsetInPixels) {
		provider.onScrollProgress(axis, deltaInPixels, source, axisOffsetInPixels);
	}
}
