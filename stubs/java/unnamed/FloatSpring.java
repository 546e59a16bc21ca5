package unnamed;

/**
 * Stand-in for Compose animation-core's FloatSpringSpec: a unit-mass damped spring of the given
 * damping ratio and stiffness pulling toward the target. It is done once both the distance to the
 * target and the speed are within the visibility threshold; it ends at rest.
 */
public final class FloatSpring implements FloatAnimation {
    public final float dampingRatio;
    public final float stiffness;
    public final float visibilityThreshold;

    public FloatSpring(float dampingRatio, float stiffness, float visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }

    // Displacement from the target and velocity, t seconds after release at x0 with speed v0.
    private double[] state(double t, double x0, double v0) {
        double w0 = Math.sqrt(stiffness);
        double z = dampingRatio;
        if (z < 1.0) {
            double wd = w0 * Math.sqrt(1.0 - z * z);
            double b = (v0 + z * w0 * x0) / wd;
            double e = Math.exp(-z * w0 * t);
            double cos = Math.cos(wd * t);
            double sin = Math.sin(wd * t);
            double x = x0 * cos + b * sin;
            return new double[]{e * x, e * (-z * w0 * x + wd * (b * cos - x0 * sin))};
        }
        if (z == 1.0) {
            double b = v0 + w0 * x0;
            double e = Math.exp(-w0 * t);
            return new double[]{(x0 + b * t) * e, (b - w0 * (x0 + b * t)) * e};
        }
        double s = w0 * Math.sqrt(z * z - 1.0);
        double r1 = -z * w0 + s;
        double r2 = -z * w0 - s;
        double c1 = (v0 - r2 * x0) / (r1 - r2);
        double c2 = x0 - c1;
        return new double[]{c1 * Math.exp(r1 * t) + c2 * Math.exp(r2 * t), c1 * r1 * Math.exp(r1 * t) + c2 * r2 * Math.exp(r2 * t)};
    }

    @Override
    public long durationNanos(float initialValue, float initialVelocity, float targetValue) {
        // The duration is found here by stepping one millisecond at a time until both displacement
        // and speed are within the threshold, while Compose estimates it in closed form, so the
        // two results can differ.
        for (long ms = 0; ; ms++) {
            double[] s = state(ms / 1000.0, initialValue - targetValue, initialVelocity);
            if (Math.abs(s[0]) <= visibilityThreshold && Math.abs(s[1]) <= visibilityThreshold) {
                return ms * 1_000_000L;
            }
        }
    }

    @Override
    public float valueAt(long playTimeNanos, float initialValue, float initialVelocity, float targetValue) {
        return targetValue + (float) state(playTimeNanos / 1e9, initialValue - targetValue, initialVelocity)[0];
    }

    @Override
    public float velocityAt(long playTimeNanos, float initialValue, float initialVelocity, float targetValue) {
        return (float) state(playTimeNanos / 1e9, initialValue - targetValue, initialVelocity)[1];
    }

    @Override
    public float endVelocity(float initialValue, float initialVelocity, float targetValue) {
        return 0.0f;
    }
}
