package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;

/** Stand-in for a Material3 holder (obfuscated jl0) whose c is the Surface's empty pointer handler, which consumes nothing. */
public final class jl0 {
    public static final PointerInputEventHandler c = new PointerInputEventHandler() {
        @Override
        public Object invoke(PointerInputScope scope, Continuation<Object> continuation) {
            return kotlin.Unit.INSTANCE;
        }
    };
}
