package unnamed;

import java.util.LinkedHashMap;

/** Stand-in for androidx.lifecycle's LiveData: a value, its observers and the count of active ones. */
public class LiveValue {
    public final LinkedHashMap<ValueObserver, ObserverWrapper> observers = new LinkedHashMap<>();
    public Object value;
    public boolean hasValue;
    public int activeCount;

    public void removeObserver(ValueObserver observer) {
        ObserverWrapper removed = observers.remove(observer);
        if (removed == null) {
            return;
        }
        removed.detach();
        removed.activeStateChanged(false);
    }
}
