package unnamed;

/** Stand-in for androidx.lifecycle's Observer: receives a LiveData's values. */
public interface ValueObserver {
    void onChanged(Object value);
}
