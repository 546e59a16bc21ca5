// Stands in for androidx.collection SimpleArrayMap<callback, Long> of AnimationHandler's delayed starts.
package unnamed;

import java.util.HashMap;

public class AnimationTimestampMap extends HashMap<Object, Long> {
}
