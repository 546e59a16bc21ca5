/*
 * Converts between a Map with string keys and a structured encoding in which each entry takes two
 * consecutive element indexes, the key first and the value next. Keys use StringSerializer and
 * values use the adapter given at construction. The same descriptor is passed to every begin,
 * element and end call. Decoding reads keys and values in pairs and rejects a value index that
 * does not directly follow its key, and encoding writes them in the same paired order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;

public final class MapAdapter implements KSerializer {
    public final KSerializer valueAdapter;
    /**
     * Built once in the constructor from the string key descriptor and the value adapter's
     * descriptor; getDescriptor returns this same instance.
     */
    public final LinkedHashMapClassDesc descriptor;

    public MapAdapter(KSerializer valueTypeAdapter) {
        this.valueAdapter = valueTypeAdapter;
        this.descriptor = new LinkedHashMapClassDesc(StringSerializer.DESCRIPTOR, valueTypeAdapter.getDescriptor());
    }

    @Override
    public Object deserialize(StreamingJsonDecoder decoder) {
        Map map = new LinkedHashMap();
        // The map was just created, so startIndex is 0 and key indexes are used exactly as the
        // decoder returns them.
        int startIndex = map.size() * 2;
        StreamingJsonDecoder compositeDecoder = decoder.beginStructure(getDescriptor());
        while (true) {
            // An index of -1 ends the map, and the structure is closed before the filled map is
            // returned.
            int index = compositeDecoder.decodeElementIndex(getDescriptor());
            if (index == -1) {
                compositeDecoder.endStructure(getDescriptor());
                return map;
            }
            int keyIndex = index + startIndex;
            Object key = compositeDecoder.decodeSerializableElement(this.descriptor, keyIndex, StringSerializer.INSTANCE, null);
            int valueIndex = compositeDecoder.decodeElementIndex(this.descriptor);
            // The value must sit at the index right after its key: a key at 4 needs a value at 5,
            // and any other index is reported with both numbers.
            if (valueIndex == keyIndex + 1) {
                // For a repeated key, the existing value is passed as the previous value unless
                // the value descriptor's kind is a PrimitiveKind. Otherwise the key is decoded
                // fresh and overwritten.
                map.put(key, (map.containsKey(key) && !(this.valueAdapter.getDescriptor().getKind() instanceof PrimitiveKind)) ? compositeDecoder.decodeSerializableElement(this.descriptor, valueIndex, this.valueAdapter, MapsKt.getValue(map, key)) : compositeDecoder.decodeSerializableElement(this.descriptor, valueIndex, this.valueAdapter, null));
            } else {
                ThrowHelper.illegalArgument(StringConcat.withNumbers(keyIndex, valueIndex, "Value must follow key in a map, index for key: ", ", returned index for value: "));
            }
        }
    }

    @Override
    public final void serialize(StreamingJsonEncoder encoder, Object obj) {
        Map map = (Map) obj;
        map.size();
        StreamingJsonEncoder compositeEncoder = encoder.beginStructure(descriptor);
        int i = 0;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Entry n uses key index 2n and value index 2n+1. The third entry writes its key at 4
            // and its value at 5, and then i moves on to 6.
            int valueIndex = i + 1;
            compositeEncoder.encodeSerializableElement(descriptor, i, StringSerializer.INSTANCE, key);
            i += 2;
            compositeEncoder.encodeSerializableElement(descriptor, valueIndex, this.valueAdapter, value);
        }
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }
}
