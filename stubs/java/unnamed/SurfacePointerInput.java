package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;

/** Stand-in for a Material3 holder whose EMPTY_HANDLER is the Surface's empty pointer handler, which consumes nothing. */
public final class SurfacePointerInput {
    public static final PointerInputEventHandler EMPTY_HANDLER = new PointerInputEventHandler() {
        @Override
        public Object invoke(PointerInputScope scope, Continuation<Object> continuation) {
            return kotlin.Unit.INSTANCE;
        }
    };
}
