package androidx.compose.runtime;

import unnamed.ValueState;

/** Stand-in for Compose's SnapshotStateKt (obfuscated d): i(value) is mutableStateOf, a state holding value. */
public final class d {
    public static ValueState i(Object value) {
        return new Held(value);
    }

    private static final class Held implements ValueState {
        private final Object current;

        Held(Object value) {
            current = value;
        }

        @Override
        public Object getValue() {
            return current;
        }
    }
}
