package unnamed;

/** Stand-in for kotlinx.serialization's StringSerializer: a is the serializer, b its descriptor. */
public final class ut3 implements zt1 {
    public static final kh3 b = () -> new dx2("STRING") { };
    public static final ut3 a = new ut3();

    @Override
    public Object a(k5 decoder) {
        return decoder.decodeString();
    }

    @Override
    public void c(bj encoder, Object value) {
        encoder.encodeString((String) value);
    }

    @Override
    public kh3 d() {
        return b;
    }
}
