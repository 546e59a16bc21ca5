package unnamed;

/** Stand-in for kotlinx.serialization's LinkedHashMapClassDesc: a map of key and value descriptors. */
public final class LinkedHashMapClassDesc implements SerialDescriptor {
    /**
     * A plain string here, unlike kotlinx.serialization, whose map descriptor's kind is
     * StructureKind.MAP.
     */
    public static final Object MAP = "MAP";
    public final SerialDescriptor keyDescriptor;
    public final SerialDescriptor valueDescriptor;

    public LinkedHashMapClassDesc(SerialDescriptor keyDescriptor, SerialDescriptor valueDescriptor) {
        this.keyDescriptor = keyDescriptor;
        this.valueDescriptor = valueDescriptor;
    }

    @Override
    public Object getKind() {
        return MAP;
    }
}
