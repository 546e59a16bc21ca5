// Stand-ins for the rest of what SuspendingTaskLambda's bodies call: Compose's Animatable
// (AnimatableValue), ComposeScrollCaptureCallback's capture step (ScrollCaptureController), IntRect
// (IntBounds) and its conversion to android.graphics.Rect (GraphicsConversions),
// InfiniteTransition, firebase-sessions' RemoteSettingsFetcher URL (RemoteJsonRequest) and its
// success callback, a suspend JSONObject.() -> Unit (JsonHandler).
package unnamed

import android.graphics.Rect
import android.view.ScrollCaptureSession
import java.net.URL
import kotlin.coroutines.Continuation
import org.json.JSONObject

class IntBounds(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int) {
    /**
     * Right and bottom are clamped to at least left and top, so bounds that do not overlap give an
     * empty result; Compose's IntRect.intersect takes the plain minimum and can give a negative
     * size.
     */
    fun intersect(other: IntBounds) = IntBounds(
        maxOf(left, other.left), maxOf(top, other.top),
        maxOf(maxOf(left, other.left), minOf(right, other.right)),
        maxOf(maxOf(top, other.top), minOf(bottom, other.bottom))
    )

    override fun equals(other: Any?) =
        other is IntBounds && left == other.left && top == other.top && right == other.right && bottom == other.bottom

    override fun hashCode() = ((left * 31 + top) * 31 + right) * 31 + bottom

    override fun toString() = "IntBounds($left, $top, $right, $bottom)"
}

object GraphicsConversions {
    @JvmStatic fun toRect(bounds: IntBounds?): Rect = Rect(bounds!!.left, bounds.top, bounds.right, bounds.bottom)
}

/** A value animated towards targetState. */
class AnimatableValue(initial: Float) {
    @JvmField val targetState: MutableValueState = ValueCell(initial)
    private var value = initial

    fun currentValue(): Any? = value

    companion object {
        /** Animates to target with spec (a spring when null), updating the current value each frame. */
        @JvmStatic fun animateTo(animatable: AnimatableValue, target: Any?, spec: TransitionSpec?, continuation: Continuation<Any?>): Any? =
            callSuspend(continuation) {
                animatable.targetState.value = target
                runFloatAnimation(animatable.value, target as Float, spec) { v, _ ->
                    animatable.value = v
                    true
                }
                animatable.value = target
                Unit
            }
    }
}

/**
 * The scroll-capture side of a scrollable: content is the scrollable's full bounds; a capture
 * request draws the part of the requested area that has content and gives its bounds back
 * (the drawn areas are kept in captured).
 */
class ScrollCaptureController(@JvmField val content: IntBounds) {
    @JvmField val captured = ArrayList<IntBounds>()

    companion object {
        @JvmStatic fun onCaptureImage(
            controller: ScrollCaptureController?,
            session: ScrollCaptureSession?,
            area: IntBounds,
            continuation: Continuation<Any?>
        ): Any? = callSuspend(continuation) {
            kotlinx.coroutines.yield()
            // Nothing is drawn here and only the bounds are recorded, whereas Compose renders the
            // content into the session's surface.
            val drawn = controller!!.content.intersect(area)
            controller.captured.add(drawn)
            drawn
        }
    }
}

/** An infinite transition: its play time follows the frame time, scaled by the duration scale. */
class InfiniteTransition {
    @JvmField var startNanos = -1L
    @JvmField var playTimeNanos = 0L

    fun onFrame(frameNanos: Long, durationScale: Float) {
        if (startNanos < 0) startNanos = frameNanos
        playTimeNanos = if (durationScale == 0f) 0L else ((frameNanos - startNanos) / durationScale).toLong()
    }
}

class RemoteJsonRequest(@JvmField val url: URL) {
    companion object {
        @JvmStatic fun urlOf(request: RemoteJsonRequest?): URL = request!!.url
    }
}

class JsonHandler(private val handler: suspend (JSONObject) -> Unit) {
    fun invoke(json: JSONObject, continuation: Continuation<Any?>): Any? = callSuspend(continuation) { handler(json) }
}
