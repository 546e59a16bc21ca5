package unnamed;

/** Stand-in for kotlin.Unit as R8 renamed it: the single instance is a. */
public final class v84 {
    public static final v84 a = new v84();

    private v84() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
