package unnamed;

/** Stand-in for kotlinx.serialization's SerialDescriptor: e is its kind. */
public interface kh3 {
    Object e();
}
