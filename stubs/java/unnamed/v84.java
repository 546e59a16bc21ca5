package unnamed;

/** Stand-in for kotlin.Unit (obfuscated v84): the one value a is returned by functions with no result. */
public final class v84 {
    public static final v84 a = new v84();

    private v84() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
