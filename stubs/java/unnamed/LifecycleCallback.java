package unnamed;

/** Stand-in for androidx.lifecycle's LifecycleEventObserver as ComponentActivity's observers use it. */
public interface LifecycleCallback {
    void onEvent(LifecycleSource source, LifecycleEvent event);
}
