// Stand-in for the parts of Compose animation-core that the mouse-wheel scroll loop calls:
// AnimationState (a value being animated), AnimationVector1D, AnimationScope (what a frame block
// sees), Easing / LinearEasing, tween, copy and animateTo. Float states are animated; frames come
// from the context's frame clock (unnamed.FrameClock).
package androidx.compose.animation.core

import unnamed.TweenSpec
import unnamed.runFloatAnimation

/**
 * Animates Float values only, since animateTo casts both ends to Float, and tween drops
 * delayMillis, unlike Compose, which animates any type through a converter and honours the delay.
 */
abstract class AnimationVector

class AnimationVector1D(@JvmField var value: Float) : AnimationVector()

fun interface Easing {
    fun transform(fraction: Float): Float
}

val LinearEasing: Easing = Easing { it }

fun tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: Easing = LinearEasing): TweenSpec =
    TweenSpec(durationMillis) { easing.transform(it) }

class AnimationState<T, V : AnimationVector>(initialValue: T, var velocity: Float = 0f) {
    var value: T = initialValue
    var isRunning = false
}

fun <T, V : AnimationVector> AnimationState<T, V>.copy(value: T = this.value): AnimationState<T, V> =
    AnimationState(value, velocity)

/** What an animation's frame block sees: the current value, and a way to stop the animation. */
class AnimationScope<T, V : AnimationVector>(var value: T, var velocity: Float) {
    var isRunning = true
        private set

    fun cancelAnimation() {
        isRunning = false
    }
}

@Suppress("UNCHECKED_CAST")
suspend fun <T, V : AnimationVector> AnimationState<T, V>.animateTo(
    targetValue: T,
    animationSpec: Any? = null,
    sequentialAnimation: Boolean = false,
    block: AnimationScope<T, V>.() -> Unit = {}
) {
    val scope = AnimationScope<T, V>(value, velocity)
    isRunning = true
    try {
        runFloatAnimation(value as Float, targetValue as Float, animationSpec) { v, speed ->
            value = v as T
            velocity = speed
            scope.value = v as T
            scope.velocity = speed
            block(scope)
            scope.isRunning
        }
    } finally {
        isRunning = false
    }
}
