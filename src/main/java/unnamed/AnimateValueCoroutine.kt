/*
 * Scrolls smoothly toward a target kept in shared refs, and repeats passes while a wait step or
 * the step callback asks for another. Each pass compares the target with the current animation
 * state. A small gap, or an immediate delta, is scrolled at once. A larger one first takes a
 * threshold-sized jump, then animates linearly over the rest. The target is read again between
 * steps, so it may move during a pass.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.tween
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

class AnimateValueCoroutine(
    private val targetRef: Ref.FloatRef,
    private val stateRef: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
    private val deltaRef: Ref.ObjectRef<MouseWheelScrollDelta>,
    private val threshold: Float,
    private val scrollingLogic: MouseWheelScrollingLogic,
    private val speed: Float,
    private val dispatcher: ScrollDispatcher
) {
    suspend fun invoke(scope: ScrollingScope) {
        // Shared with the step callback, which may ask for another pass.
        val running = Ref.BooleanRef()
        running.element = true
        while (running.element) {
            running.element = false
            val targetValue = targetRef.element
            val value = stateRef.element.value
            val diff = targetValue - value
            val wheelDelta = deltaRef.element
            // No animation is run here: the whole gap is scrolled in one call.
            if (wheelDelta.immediate || abs(diff) < threshold) {
                scrollingLogic.scrollBy(scope, diff)
                running.element = MouseWheelScrollingLogic.awaitStep(scrollingLogic, deltaRef, targetRef, dispatcher, stateRef, 50L)
            } else {
                // For example, a diff of -30 with threshold 10 gives a first jump of -10.
                val delta = sign(diff) * threshold
                scrollingLogic.scrollBy(scope, delta)
                val current = stateRef.element
                val new = current.copy(value = current.value + delta)
                // The state moves by the same jump, so the animation starts where that scroll
                // landed.
                stateRef.element = new
                val remaining = abs(targetRef.element - new.value)
                // Duration in milliseconds: a remaining 20 at speed 0.5 gives 40, capped at 100.
                val steps = (remaining / speed).roundToInt().coerceAtMost(100)
                val state = stateRef.element
                val target = targetRef.element
                val onStep = StepCallback(scrollingLogic, deltaRef, targetRef, dispatcher, running, 1)
                // Value reached by the previous animation frame.
                val previous = Ref.FloatRef()
                previous.element = state.value
                state.animateTo(
                    target,
                    tween(steps, easing = LinearEasing),
                    block = FrameCallback(previous, scrollingLogic, scope, onStep, 5)
                )
                if (!running.element) {
                    // Runs only if no frame asked for another pass; a 40 ms animation leaves a 10
                    // ms wait.
                    running.element = MouseWheelScrollingLogic.awaitStep(scrollingLogic, deltaRef, targetRef, dispatcher, stateRef, 50L - steps)
                }
            }
        }
    }
}
