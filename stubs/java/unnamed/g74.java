package unnamed;

/** Stand-in for a merged static holder (obfuscated g74): f RectangleShape, u currentCompositeKeyHash. */
public final class g74 {
    public static final xj1 f = new xj1() {
        @Override
        public String toString() {
            return "RectangleShape";
        }
    };

    public static int u(j60 composer) {
        return composer.keyHash;
    }
}
