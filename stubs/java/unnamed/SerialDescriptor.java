package unnamed;

/** Stand-in for kotlinx.serialization's SerialDescriptor as the map serializer reads it: its kind. */
public interface SerialDescriptor {
    Object getKind();
}
