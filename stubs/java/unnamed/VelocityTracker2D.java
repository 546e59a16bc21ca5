package unnamed;

/** Stand-in for Compose ui's VelocityTracker: one AxisVelocityTracker per axis. */
public final class VelocityTracker2D {
    public Object xTracker;
    public Object yTracker;
}
