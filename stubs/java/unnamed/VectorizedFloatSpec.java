package unnamed;

/**
 * Stand-in for Compose animation-core's VectorizedFloatAnimationSpec (the merged class id 24 that
 * MultiHolder builds): animates each vector component with the float animation the holder gives
 * for that index; the duration is the longest component's.
 */
public final class VectorizedFloatSpec {
    private final MultiHolder anims;

    public VectorizedFloatSpec(int id, Object anims) {
        this.anims = (MultiHolder) anims;
    }

    public long getDurationNanos(AnimVector initialValue, AnimVector initialVelocity, AnimVector targetValue) {
        long max = 0L;
        for (int i = 0; i < initialValue.size(); i++) {
            max = Math.max(max, anims.getAnimation(i).durationNanos(initialValue.get(i), initialVelocity.get(i), targetValue.get(i)));
        }
        return max;
    }

    public AnimVector add(AnimVector initialValue, AnimVector initialVelocity, AnimVector targetValue) {
        // Each of these methods builds a new vector on every call; Compose's spec reuses one
        // vector per result kind across calls.
        AnimVector out = new AnimVector(new float[initialValue.size()]);
        for (int i = 0; i < out.size(); i++) {
            out.set(i, anims.getAnimation(i).endVelocity(initialValue.get(i), initialVelocity.get(i), targetValue.get(i)));
        }
        return out;
    }

    public AnimVector animate(long time, AnimVector initialValue, AnimVector initialVelocity, AnimVector targetValue) {
        AnimVector out = new AnimVector(new float[initialValue.size()]);
        for (int i = 0; i < out.size(); i++) {
            out.set(i, anims.getAnimation(i).valueAt(time, initialValue.get(i), initialVelocity.get(i), targetValue.get(i)));
        }
        return out;
    }

    public AnimVector animateVelocity(long time, AnimVector initialValue, AnimVector initialVelocity, AnimVector targetValue) {
        AnimVector out = new AnimVector(new float[initialValue.size()]);
        for (int i = 0; i < out.size(); i++) {
            out.set(i, anims.getAnimation(i).velocityAt(time, initialValue.get(i), initialVelocity.get(i), targetValue.get(i)));
        }
        return out;
    }
}
