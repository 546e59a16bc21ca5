// Stands in for DynamicAnimation.MassState: value and velocity after a step.
package unnamed;

public class SpringStepResult {
    public float value;
    public float velocity;
}
