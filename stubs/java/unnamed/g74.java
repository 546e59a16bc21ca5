package unnamed;

/** Stand-in for a merged static holder (obfuscated g74): O is Guava's Suppliers.memoize, f RectangleShape, u currentCompositeKeyHash. */
public final class g74 {
    public static final xj1 f = new xj1() {
        @Override
        public String toString() {
            return "RectangleShape";
        }
    };

    public static aw3 O(aw3 delegate) {
        return new aw3() {
            private boolean done;
            private Object value;

            @Override
            public synchronized Object get() {
                if (!done) {
                    value = delegate.get();
                    done = true;
                }
                return value;
            }
        };
    }

    public static int u(j60 composer) {
        return composer.keyHash;
    }
}
