// Stands in for dynamicanimation's SpringForce: a damped spring toward finalPosition.
package unnamed;

public class SpringModel {
    public double finalPosition;
    public double stiffness = 1500.0;
    public double dampingRatio = 0.5;
    public double velocityThreshold = 0.75;
    public double positionThreshold = 0.001;

    // Steps the spring in 1 ms increments (semi-implicit Euler) for dt ms.
    public SpringStepResult stepSpring(double value, double velocity, long dt) {
        double damping = 2 * dampingRatio * Math.sqrt(stiffness);
        // Integrates in 1 ms steps, capped at 100000, while SpringForce.updateValues uses the
        // spring's closed-form solution.
        long steps = Math.min(dt, 100000L);
        for (long i = 0; i < steps; i++) {
            double acceleration = -stiffness * (value - finalPosition) - damping * velocity;
            velocity += acceleration * 0.001;
            value += velocity * 0.001;
        }
        SpringStepResult result = new SpringStepResult();
        result.value = (float) value;
        result.velocity = (float) velocity;
        return result;
    }
}
