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
    private val startRef: Ref.FloatRef,
    private val stateRef: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
    private val valueRef: Ref.ObjectRef<ScrollMode>,
    private val threshold: Float,
    private val animator: Animator,
    private val speed: Float,
    private val dispatcher: ScrollDispatcher
) {
    suspend fun invoke(scope: ScrollingScope) {
        // Shared with the step callback, which may ask for another pass.
        val running = Ref.BooleanRef()
        running.element = true
        while (running.element) {
            // Cleared every pass. Only awaitStep or the step callback can set it again to ask for
            // another pass.
            running.element = false
            val number = startRef.element
            val value = stateRef.element.value
            val diff = number - value
            val zeroBased = valueRef.element
            // In immediate mode, or when the gap is under the threshold, the whole gap is scrolled
            // at once.
            if (zeroBased.immediate || abs(diff) < threshold) {
                animator.scrollBy(scope, diff)
                running.element = Animator.awaitStep(animator, valueRef, startRef, dispatcher, stateRef, 50L)
            } else {
                // Otherwise jump one threshold toward the target first. For example, diff -300
                // with threshold 100 gives -100.
                val delta = sign(diff) * threshold
                animator.scrollBy(scope, delta)
                val current = stateRef.element
                // Shift the state by the same amount, so the animation starts where the scroll
                // already is.
                val new = current.copy(value = current.value + delta)
                stateRef.element = new
                val remaining = abs(startRef.element - new.value)
                // Tween length is capped at 100. For example, remaining 450 at speed 3 gives 150,
                // then 100.
                val steps = (remaining / speed).roundToInt().coerceAtMost(100)
                val state = stateRef.element
                val target = startRef.element
                val onStep = StepCallback(animator, valueRef, startRef, dispatcher, running, 1)
                // Value reached by the previous animation frame.
                val previous = Ref.FloatRef()
                previous.element = state.value
                state.animateTo(
                    target,
                    tween(steps, easing = LinearEasing),
                    block = FrameCallback(previous, animator, scope, onStep, 5)
                )
                if (!running.element) {
                    running.element = Animator.awaitStep(animator, valueRef, startRef, dispatcher, stateRef, 50L - steps)
                }
            }
        }
    }
}
