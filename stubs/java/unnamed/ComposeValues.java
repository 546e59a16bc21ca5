package unnamed;

/** Stand-in for a merged static holder: Compose's RectangleShape and currentCompositeKeyHash. */
public final class ComposeValues {
    public static final Shape RECTANGLE_SHAPE = new Shape() {
        @Override
        public String toString() {
            return "RectangleShape";
        }
    };

    public static int currentCompositeKeyHash(Composer composer) {
        return composer.keyHash;
    }
}
