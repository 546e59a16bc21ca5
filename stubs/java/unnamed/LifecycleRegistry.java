package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for androidx.lifecycle's LifecycleRegistry: the current state and the observers. */
public class LifecycleRegistry {
    public LifecycleState currentState = LifecycleState.INITIALIZED;
    public final List<LifecycleEventObserver> observers = new ArrayList<>();

    public void removeObserver(LifecycleEventObserver observer) {
        observers.remove(observer);
    }
}
