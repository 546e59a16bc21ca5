// Stand-ins for Compose's frame clock and animation runner as the bundled libraries call them:
// MonotonicFrameClock (FrameClock; FrameClocks.of finds it in a context), MotionDurationScale
// (DurationScale), the frame-loop guard key (FrameContextKey, FrameErrors), the frame-ticker
// callback (FrameLambda), specs (TransitionSpec, AnimationSpecs.tween, SpringSpecs.spring) and the
// runners (Animations.animate and Animations.animateTo = AnimationState.animateTo).
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.sqrt
import kotlinx.coroutines.delay

/** A frame clock: each frame comes 16 ms after the last; frame times are in nanoseconds. */
open class FrameClock : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<FrameClock> {
        @JvmField val DEFAULT = FrameClock()
    }

    @Volatile var frames = 0

    open suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        delay(16)
        frames++
        return onFrame(System.nanoTime())
    }

    /** withFrameNanos for callers that pass their continuation. */
    @Suppress("UNCHECKED_CAST")
    fun withFrameNanos(onFrame: Any?, continuation: Continuation<Any?>): Any? =
        callSuspend(continuation) { withFrameNanos(onFrame as (Long) -> Any?) }
}

/** The context's frame clock (CoroutineContext.monotonicFrameClock), or the default clock. */
object FrameClocks {
    /**
     * Without a clock in the context this gives the default clock, while Compose's
     * monotonicFrameClock throws an IllegalStateException.
     */
    @JvmStatic fun of(context: CoroutineContext): FrameClock = context[FrameClock] ?: FrameClock.DEFAULT
}

/** MotionDurationScale: animations run scaleFactor times as long (0 = they wait). */
class DurationScale(@JvmField val scaleFactor: Float) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<DurationScale>
}

/** The key whose element in a context forbids a frame loop there. */
object FrameContextKey {
    @JvmField val KEY: CoroutineContext.Key<*> = object : CoroutineContext.Key<CoroutineContext.Element> {}
}

object FrameErrors {
    @JvmStatic fun fail(): Nothing = throw IllegalStateException("A frame loop cannot run in this context")
}

/** The merged (Long) -> Unit frame lambdas; selector 12 is the frame ticker's empty callback. */
class FrameLambda(@JvmField val selector: Int) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long): Any? = Unit
}

/** An animation spec: a tween of durationMillis with linear easing, or a spring. */
interface TransitionSpec

class TweenSpec(@JvmField val durationMillis: Int, @JvmField val easing: (Float) -> Float = { it }) : TransitionSpec

class SpringSpec(
    @JvmField val dampingRatio: Float = 1f,
    @JvmField val stiffness: Float = 1500f,
    @JvmField val visibilityThreshold: Float = 0.01f
) : TransitionSpec

/**
 * Easing is linear here, where Compose's tween defaults to FastOutSlowInEasing, and the mask and
 * marker are ignored.
 */
object AnimationSpecs {
    /** tween(durationMillis) with its defaults (no delay, linear easing as used here). */
    @JvmStatic fun tween(durationMillis: Int, mask: Int, marker: Any?): TransitionSpec = TweenSpec(durationMillis)
}

/** spring(dampingRatio, stiffness, visibilityThreshold); bit 1 of mask takes the default damping ratio 1. */
object SpringSpecs {
    /**
     * Only bit 1 of the mask is honored, so stiffness and threshold are taken as passed even when
     * the mask marks them defaulted, unlike Compose's spring.
     */
    @JvmStatic fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float, mask: Int): SpringSpec =
        SpringSpec(if (mask and 1 != 0) 1f else dampingRatio, stiffness, visibilityThreshold)
}

/** Runs a float animation frame by frame; onFrame gets (value, velocity) and returns false to stop. */
suspend fun runFloatAnimation(start: Float, target: Float, spec: Any?, onFrame: (Float, Float) -> Boolean) {
    val clock = FrameClocks.of(kotlin.coroutines.coroutineContext)
    val scale = kotlin.coroutines.coroutineContext[DurationScale]?.scaleFactor ?: 1f
    if (spec is TweenSpec) {
        val duration = spec.durationMillis * 1_000_000L * scale
        var first = -1L
        while (true) {
            val now = clock.withFrameNanos { it }
            if (first < 0) first = now
            val fraction = if (duration <= 0f) 1f else ((now - first) / duration).coerceAtMost(1f)
            val value = start + (target - start) * spec.easing(fraction)
            val velocity = if (duration <= 0f) 0f else (target - start) / (duration / 1e9f)
            if (!onFrame(value, if (fraction < 1f) velocity else 0f) || fraction >= 1f) return
        }
    }
    val spring = spec as? SpringSpec ?: SpringSpec()
    var x = start - target
    var v = 0f
    val omega = sqrt(spring.stiffness)
    var last = -1L
    while (true) {
        val now = clock.withFrameNanos { it }
        if (last >= 0) {
            // A scale of 0 runs the spring at normal speed here, while Compose jumps such an
            // animation straight to its end.
            var dt = (now - last) / 1e9f / (if (scale > 0f) scale else 1f)
            while (dt > 0f) {
                val h = minOf(dt, 0.001f)
                v += (-spring.stiffness * x - 2f * spring.dampingRatio * omega * v) * h
                x += v * h
                dt -= h
            }
        }
        last = now
        val done = abs(x) < spring.visibilityThreshold && abs(v) < spring.visibilityThreshold * 10
        if (done) x = 0f
        if (!onFrame(target + x, if (done) 0f else v) || done) return
    }
}

object Animations {
    /** animate(initial, target, spec, block = (value, velocity) -> Unit); mask bits mark defaulted arguments. */
    @JvmStatic fun animate(initial: Float, target: Float, spec: Any?, block: Any, continuation: Continuation<Any?>, mask: Int): Any? =
        callSuspend(continuation) {
            @Suppress("UNCHECKED_CAST")
            val update = block as (Float, Float) -> Any?
            runFloatAnimation(initial, target, spec) { value, velocity -> update(value, velocity); true }
            Unit
        }

    /** AnimationState.animateTo(target, spec, sequentialAnimation = true, block). */
    @JvmStatic fun animateTo(state: AnimationState<Float, AnimationVector1D>, target: Float, spec: Any?, block: OneArgLambda, continuation: Continuation<Any?>): Any? =
        callSuspend(continuation) {
            state.animateTo(target, spec, true) { block.invoke(this) }
            Unit
        }
}
