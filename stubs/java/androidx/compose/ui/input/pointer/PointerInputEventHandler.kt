// Stand-in for Compose UI's PointerInputEventHandler (the pointerInput {} block) and
// PointerInputScope (what it runs in). The handler is called with its continuation passed
// explicitly, as the merged suspend lambdas do.
package androidx.compose.ui.input.pointer

import kotlin.coroutines.Continuation

/**
 * Empty, unlike Compose's scope with pointer methods.
 */
interface PointerInputScope

fun interface PointerInputEventHandler {
    fun invoke(scope: PointerInputScope, continuation: Continuation<Any?>): Any?
}
