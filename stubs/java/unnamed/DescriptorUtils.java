package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for kotlinx.serialization's cachedSerialNames: a descriptor's element names as a set. */
public final class DescriptorUtils {
    public static Set namesOf(Descriptor descriptor) {
        if (descriptor instanceof NameCache) {
            return ((NameCache) descriptor).nameSet();
        }
        Set<String> names = new HashSet<>(descriptor.elementCount());
        for (int i = 0; i < descriptor.elementCount(); i++) {
            names.add(descriptor.elementName(i));
        }
        return names;
    }
}
