package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MapAdapter implements zt1 {
    public final zt1 valueAdapter;
    public final e12 keyAdapter;

    public MapAdapter(zt1 valueTypeAdapter) {
        ut3 keySerializer = ut3.a;
        this.valueAdapter = valueTypeAdapter;
        this.keyAdapter = new e12(ut3.b, valueTypeAdapter.d());
    }

    /**
     * Entries are read as a flat index stream with the key at i and its value at i + 1. Example:
     * 0, 1, 2, 3 gives key, value, key, value.
     */
    @Override
    public Object a(k5 decoder) {
        Map map = new LinkedHashMap();
        // This is always 0, because the map is still empty here.
        int expectedValueIndex = map.size() * 2;
        k5 arrayReader = decoder.b(d());
        while (true) {
            int valueIndex = arrayReader.f(d());
            if (valueIndex == -1) {
                arrayReader.s(d());
                return map;
            }
            int i = valueIndex + expectedValueIndex;
            Map map2 = map;
            int nextKeyIndex = i;
            Object key = arrayReader.m(this.keyAdapter, nextKeyIndex, ut3.a, (Object) null);
            int nextValueIndex = arrayReader.f(this.keyAdapter);
            // A value index other than key + 1 is rejected with a message naming both indices.
            if (nextValueIndex == nextKeyIndex + 1) {
                // For a repeated key, the existing value is passed as the previous value unless
                // the value descriptor's kind is dx2. Otherwise the key is decoded fresh and
                // overwritten.
                map2.put(key, (map2.containsKey(key) && !(this.valueAdapter.d().e() instanceof dx2)) ? arrayReader.m(this.keyAdapter, nextValueIndex, this.valueAdapter, r62.I(key, map2)) : arrayReader.m(this.keyAdapter, nextValueIndex, this.valueAdapter, (Object) null));
            } else {
                ThrowHelper.illegalArgument(StringConcat.withNumbers(i, nextValueIndex, "Value must follow key in a map, index for key: ", ", returned index for value: "));
            }
        }
    }

    @Override
    public final void c(bj encoder, Object obj) {
        Map map = (Map) obj;
        map.size();
        e12 descriptor = this.keyAdapter;
        bj compositeEncoder = encoder.d(descriptor);
        int i = 0;
        // Each entry writes its key at the even index i and its value at i + 1. Example: two
        // entries use 0, 1, 2, 3.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            int i2 = i + 1;
            compositeEncoder.l(descriptor, i, ut3.a, key);
            i += 2;
            compositeEncoder.l(descriptor, i2, this.valueAdapter, value);
        }
        compositeEncoder.o(descriptor);
    }

    @Override
    public final kh3 d() {
        return this.keyAdapter;
    }
}
