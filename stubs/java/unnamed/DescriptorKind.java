package unnamed;

/** Stand-in for kotlinx.serialization's SerialKind. */
public abstract class DescriptorKind {
}
