package unnamed;

/** Stand-in for Compose ui's VelocityTracker: one AxisVelocityTracker per axis. */
public final class VelocityTracker2D {
    public AxisVelocityTracker xTracker;
    public AxisVelocityTracker yTracker;
}
