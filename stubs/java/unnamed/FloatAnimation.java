package unnamed;

/** Stand-in for Compose animation-core's FloatAnimationSpec: duration, value and velocity of one float animation. */
public interface FloatAnimation {
    long durationNanos(float initialValue, float initialVelocity, float targetValue);

    float valueAt(long playTimeNanos, float initialValue, float initialVelocity, float targetValue);

    float velocityAt(long playTimeNanos, float initialValue, float initialVelocity, float targetValue);

    float endVelocity(float initialValue, float initialVelocity, float targetValue);
}
