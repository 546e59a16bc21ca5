package androidx.compose.ui.input.pointer;

/** Stand-in for Compose's PointerInputEventHandler: handles a pointer input scope's events (no member is called here). */
public interface PointerInputEventHandler {
}
