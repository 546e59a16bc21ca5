package unnamed;

/** Stand-in for kotlinx.serialization's PrimitiveKind. */
public abstract class PrimitiveKind {
    public final String name;

    protected PrimitiveKind(String name) {
        this.name = name;
    }
}
