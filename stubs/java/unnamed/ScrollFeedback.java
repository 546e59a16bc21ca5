package unnamed;

/** Stand-in for the scroll-feedback contract that ScrollFeedbackWrapper implements (androidx.core). */
public interface ScrollFeedback {
    void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);

    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);
}
