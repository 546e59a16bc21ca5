package unnamed;

/** Stand-in for kotlinx.serialization's PrimitiveKind. */
public abstract class dx2 {
    public final String name;

    protected dx2(String name) {
        this.name = name;
    }
}
