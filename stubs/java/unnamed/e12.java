package unnamed;

/** Stand-in for kotlinx.serialization's LinkedHashMapClassDesc: a map of key and value descriptors. */
public final class e12 implements kh3 {
    public static final Object MAP = "MAP";
    public final kh3 keyDescriptor;
    public final kh3 valueDescriptor;

    public e12(kh3 keyDescriptor, kh3 valueDescriptor) {
        this.keyDescriptor = keyDescriptor;
        this.valueDescriptor = valueDescriptor;
    }

    @Override
    public Object e() {
        return MAP;
    }
}
