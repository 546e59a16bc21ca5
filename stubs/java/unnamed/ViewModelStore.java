package unnamed;

import java.util.HashMap;

/** Stand-in for androidx.lifecycle's ViewModelStore: the kept view models by key. */
public class ViewModelStore {
    public final HashMap<String, Object> map = new HashMap<>();

    public void clear() {
        // The models are not cleared first, unlike androidx.
        map.clear();
    }
}
