/*
 * Ties a ValueObserver to a LifecycleOwner so that it counts as active only while the owner's
 * lifecycle is at least STARTED. Each lifecycle event re-evaluates that activity, and a DESTROYED
 * state removes the observer from its LiveValue.
 */
package unnamed;

public final class LifecycleBoundObserver extends ObserverWrapper implements LifecycleEventObserver {
    public final LiveValue liveValue;
    public final LifecycleOwner owner;

    public LifecycleBoundObserver(LiveValue liveValue, LifecycleOwner owner, ValueObserver observer) {
        super(liveValue, observer);
        this.liveValue = liveValue;
        this.owner = owner;
    }

    @Override
    public final void detach() {
        // Unregisters from the owner's lifecycle so that no further state events arrive.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final boolean isOwnedBy(LifecycleOwner owner) {
        return this.owner == owner;
    }

    @Override
    public final boolean isActive() {
        return owner.getLifecycle().currentState.compareTo(LifecycleState.STARTED) >= 0;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        LifecycleState state = this.owner.getLifecycle().currentState;
        if (state == LifecycleState.DESTROYED) {
            // Removed through liveValue using the wrapped observer, not this wrapper.
            this.liveValue.removeObserver(this.observer);
            return;
        }
        LifecycleState previousState = null;
        // Repeats until the state stays the same while the change is dispatched
        while (previousState != state) {
            // activeStateChanged can lead to further lifecycle moves, so the fresh state is
            // compared with the one just dispatched.
            activeStateChanged(isActive());
            LifecycleState newState = this.owner.getLifecycle().currentState;
            previousState = state;
            state = newState;
        }
    }
}
