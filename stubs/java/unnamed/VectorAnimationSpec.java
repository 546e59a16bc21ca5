package unnamed;

/**
 * Stand-in for Compose animation-core's VectorizedFiniteAnimationSpec: duration, end velocity (add),
 * value (animate) and velocity (animateVelocity) of an animation between vectors.
 */
public interface VectorAnimationSpec {
    boolean isInfinite();

    long getDurationNanos(AnimVector initialValue, AnimVector initialVelocity, AnimVector targetValue);

    AnimVector add(AnimVector initialValue, AnimVector initialVelocity, AnimVector targetValue);

    AnimVector animate(long playTimeNanos, AnimVector initialValue, AnimVector initialVelocity, AnimVector targetValue);

    AnimVector animateVelocity(long playTimeNanos, AnimVector initialValue, AnimVector initialVelocity, AnimVector targetValue);
}
