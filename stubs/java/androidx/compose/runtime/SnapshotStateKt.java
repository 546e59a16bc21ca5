package androidx.compose.runtime;

import unnamed.StateFlowSource;
import unnamed.ValueState;

/** Stand-in for Compose's SnapshotStateKt: mutableStateOf(value), a state holding value. */
public final class SnapshotStateKt {
    public static ValueState mutableStateOf(Object value) {
        return new Held(value);
    }

    private static final class Held implements ValueState, StateFlowSource {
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
