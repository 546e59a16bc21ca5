/*
 * Checks the adapter factories, the streaming map adapter and NullableSerialDescriptor by
 * round-tripping small JSON strings. Each factory is asked for an adapter for one TypeToken and
 * must answer null for a type it does not handle. Recording subclasses StreamingJsonDecoder to
 * capture the previous value passed to each element decode, which lets the map test see how
 * repeated keys are resolved.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.junit.Test;

public class SerializationAdaptersTest {
    private final Gson gson = new Gson();
    /**
     * Gson's internal constructor lookup with no custom instance creators, JDK Unsafe off and no
     * reflection filters; the collection factory uses it to build the ArrayList, map and
     * Properties instances read below.
     */
    private final ConstructorConstructor constructors =
            new ConstructorConstructor(Collections.emptyMap(), false, Collections.emptyList());

    @Test
    public void arrayFactoryAdaptsArraysOnly() throws Exception {
        // A raw TypeAdapter, so fromJson gives an Object that is cast to int[]; primitive elements
        // are read and written through it.
        TypeAdapter ints = new ArrayTypeAdapterFactory().create(gson, TypeToken.get(int[].class));
        assertArrayEquals(new int[]{1, 2}, (int[]) ints.fromJson("[1,2]"));
        assertEquals("[3]", ints.toJson(new int[]{3}));
        // An array whose component is the parameterized List<String>: the inner JSON array becomes
        // the List at index 0.
        TypeAdapter lists = new ArrayTypeAdapterFactory().create(gson, new TypeToken<List<String>[]>() { });
        assertEquals(List.of("a"), ((List[]) lists.fromJson("[[\"a\"]]"))[0]);
        // A non-array type gives null, not an adapter.
        assertNull(new ArrayTypeAdapterFactory().create(gson, TypeToken.get(String.class)));
    }

    @Test
    public void collectionMapFactoryAdaptsCollectionsAndMaps() throws Exception {
        // The int picks the kind: 0 handles collections and gives null for Map, while 1 handles
        // maps and gives null for List, as the asserts show.
        CollectionMapAdapterFactory collections = new CollectionMapAdapterFactory(constructors, 0);
        TypeAdapter list = collections.create(gson, new TypeToken<ArrayList<Integer>>() { });
        assertEquals(List.of(1, 2), list.fromJson("[1,2]"));
        // Raw List has no element type, yet the mixed elements still write by their runtime types:
        // 1 as a number and "x" as a string.
        assertEquals("[1,\"x\"]", collections.create(gson, TypeToken.get(List.class)).toJson(List.of(1, "x")));
        assertNull(collections.create(gson, TypeToken.get(Map.class)));

        CollectionMapAdapterFactory maps = new CollectionMapAdapterFactory(constructors, 1);
        TypeAdapter flags = maps.create(gson, new TypeToken<Map<Boolean, Integer>>() { });
        // Boolean keys are read from JSON object names, so "true" becomes Boolean.TRUE.
        assertEquals(Map.of(true, 1), flags.fromJson("{\"true\":1}"));
        // The same adapter also reads the array-of-pairs form, where each pair is [key, value].
        assertEquals(Map.of(false, 2), flags.fromJson("[[\"false\",2]]"));
        // Writing always uses the object form, with the key written as its string.
        assertEquals("{\"true\":1}", flags.toJson(Map.of(true, 1)));
        // Properties is read as a map of strings, so getProperty sees the entry.
        Properties properties = (Properties) maps.create(gson, TypeToken.get(Properties.class)).fromJson("{\"a\":\"b\"}");
        assertEquals("b", properties.getProperty("a"));
        assertNull(maps.create(gson, TypeToken.get(List.class)));
    }

    /** A decoder that records the previous value passed with each map value. */
    static final class Recording extends StreamingJsonDecoder {
        /**
         * Shared with every nested Recording that beginStructure returns, so values passed for
         * inner maps land in the same list.
         */
        final List<Object> previous;

        Recording(JsonReader in, List<Object> previous) {
            super(in);
            this.previous = previous;
        }

        @Override
        public StreamingJsonDecoder beginStructure(SerialDescriptor descriptor) {
            // The parent still begins the structure on the shared reader; the returned copy keeps
            // the same reader and list so nested decoding is recorded too.
            super.beginStructure(descriptor);
            return new Recording(in, previous);
        }

        @Override
        public Object decodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object previousValue) {
            // previousValue is logged before the real decode; the map test reads this list to see
            // which earlier value a repeated key met.
            previous.add(previousValue);
            return super.decodeSerializableElement(descriptor, index, serializer, previousValue);
        }
    }

    @Test
    public void mapAdapterReadsAndWritesJsonObjects() {
        List<Object> previous = new ArrayList<>();
        // Top-level "a" appears twice and its first inner map repeats "x"; "b" is an empty map.
        String json = "{\"a\":{\"x\":\"1\",\"x\":\"3\"},\"b\":{},\"a\":{\"y\":\"2\"}}";
        Object read = new MapAdapter(new MapAdapter(StringSerializer.INSTANCE)).deserialize(new Recording(new JsonReader(new StringReader(json)), previous));
        // Key order follows first appearance: the repeated "a" does not move after "b".
        assertEquals(new ArrayList<>(List.of("a", "b")), new ArrayList<>(((Map) read).keySet()));
        // The second "a" replaces the first instead of merging with it, so only y remains.
        assertEquals(Map.of("y", "2"), ((Map) read).get("a"));
        // Keys seen for the first time get null; dropping those leaves only what "a" held when it
        // came again.
        previous.removeIf(p -> p == null);
        // That value holds x as "3": within one object a repeated key keeps its later value.
        assertEquals(List.of(Map.of("x", "3")), previous);

        StringWriter out = new StringWriter();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("k", "v");
        map.put("j", "w");
        // LinkedHashMap keeps insertion order, and the written object must follow it, k before j.
        new MapAdapter(StringSerializer.INSTANCE).serialize(new StreamingJsonEncoder(new JsonWriter(out)), map);
        assertEquals("{\"k\":\"v\",\"j\":\"w\"}", out.toString());
    }

    /**
     * A minimal descriptor whose equality and hash use only name, so two Plains with the same name
     * match.
     */
    static final class Plain implements Descriptor {
        final String name;

        Plain(String name) {
            this.name = name;
        }

        public String name() { return name; }
        public boolean isNullable() { return false; }
        /**
         * Any name other than id gives -3 rather than an index.
         */
        public int indexOf(String element) { return element.equals("id") ? 0 : -3; }
        public DescriptorKind kind() { return null; }
        public int elementCount() { return 1; }
        public String elementName(int index) { return "id"; }
        public List getAnnotations() { return List.of(); }
        public boolean isInline() { return false; }
        public List elementAnnotations(int index) { return List.of(); }
        /**
         * Its single element is described by the descriptor itself.
         */
        public Descriptor elementDescriptor(int index) { return this; }
        public boolean isElementOptional(int index) { return true; }
        public boolean equals(Object o) { return o instanceof Plain && ((Plain) o).name.equals(name); }
        public int hashCode() { return name.hashCode(); }
    }

    @Test
    public void nullableSerialDescriptorMarksItsOriginalNullable() {
        Plain plain = new Plain("Channel");
        NullableSerialDescriptor nullable = new NullableSerialDescriptor(plain);
        // The name gets a question mark appended: Channel becomes Channel?.
        assertEquals("Channel?", nullable.name());
        assertTrue(nullable.isNullable());
        // Equality goes by the wrapped descriptor, so fresh wrappers around equal Plains compare
        // equal.
        assertEquals(nullable, new NullableSerialDescriptor(new Plain("Channel")));
        assertNotEquals(nullable, new NullableSerialDescriptor(new Plain("Epg")));
        // A wrapper is not equal to the bare descriptor it wraps.
        assertFalse(nullable.equals(plain));
    }
}
