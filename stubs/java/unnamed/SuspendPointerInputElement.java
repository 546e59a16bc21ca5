package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/** Stand-in for Compose's SuspendPointerInputElement: its keys and handler. */
public final class SuspendPointerInputElement implements Modifier {
    public final Object key1;
    public final Object key2;
    public final PointerInputEventHandler handler;

    public SuspendPointerInputElement(Object key1, Object key2, PointerInputEventHandler handler, int defaultsMask) {
        this.key1 = key1;
        this.key2 = key2;
        this.handler = handler;
    }

    /**
     * No equals here, so elements with equal keys still differ, unlike Compose, which compares the
     * keys.
     */
    @Override
    public String toString() {
        return "pointerInput[" + key1 + "]";
    }
}
