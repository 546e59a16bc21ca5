package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/** Stand-in for Compose's SuspendPointerInputElement (obfuscated qw3): its keys and handler. */
public final class qw3 implements ud2 {
    public final Object key1;
    public final Object key2;
    public final PointerInputEventHandler handler;

    public qw3(Object key1, Object key2, PointerInputEventHandler handler, int defaultsMask) {
        this.key1 = key1;
        this.key2 = key2;
        this.handler = handler;
    }

    @Override
    public String toString() {
        return "pointerInput[" + key1 + "]";
    }
}
