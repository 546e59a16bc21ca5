/*
 * Forwards scroll limit and scroll progress events to a platform ScrollFeedbackProvider created
 * once for the given NestedScrollView.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackWrapper implements ScrollFeedback {

	public final ScrollFeedbackProvider provider;

	public ScrollFeedbackWrapper(NestedScrollView view) {
		// The provider is bound to the view at construction, and the later calls pass device,
		// source and axis through unchanged.
		provider = ScrollFeedbackProvider.createProvider(view);
	}

	@Override
	public final void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
		provider.onScrollLimit(inputDeviceId, source, axis, isStart);
	}

	@Override
	public final void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
		provider.onScrollProgress(inputDeviceId, source, axis, deltaInPixels);
	}
}
