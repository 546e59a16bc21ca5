package unnamed;

/**
 * Stand-in for androidx.lifecycle's LiveData.ObserverWrapper: tracks whether its observer is active,
 * keeps the LiveData's count of active observers, and hands the current value on activation.
 */
public abstract class ObserverWrapper {
    public final LiveValue liveValue;
    public final ValueObserver observer;
    public boolean active;

    public ObserverWrapper(LiveValue liveValue, ValueObserver observer) {
        this.liveValue = liveValue;
        this.observer = observer;
    }

    public abstract boolean isActive();

    public boolean isOwnedBy(LifecycleOwner owner) {
        return false;
    }

    public void detach() {
    }

    public void activeStateChanged(boolean newActive) {
        if (newActive == active) {
            return;
        }
        active = newActive;
        // Only the count moves here, while LiveData also calls onActive or onInactive when its
        // active count moves between zero and one.
        liveValue.activeCount += newActive ? 1 : -1;
        if (newActive && liveValue.hasValue) {
            observer.onChanged(liveValue.value);
        }
    }
}
