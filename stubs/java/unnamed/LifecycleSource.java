package unnamed;

/** Stand-in for androidx.lifecycle's LifecycleOwner as a LifecycleCallback receives it. */
public interface LifecycleSource {
}
