package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for Compose ui's VelocityTracker1D: positions over time on one axis. velocity(max) is
 * the mean speed from the first to the last position in units per second, held within +-max.
 */
public final class AxisVelocityTracker {
    private final ArrayList<double[]> samples = new ArrayList<>();

    public void addPosition(long timeMillis, float position) {
        // Samples are never dropped here, whereas Compose's tracker fits only recent samples
        // within a short time window.
        samples.add(new double[]{timeMillis, position});
    }

    public float velocity(float max) {
        float v = 0.0f;
        if (samples.size() > 1) {
            double[] first = samples.get(0);
            double[] last = samples.get(samples.size() - 1);
            if (last[0] > first[0]) {
                v = (float) ((last[1] - first[1]) * 1000.0 / (last[0] - first[0]));
            }
        }
        return Math.max(-max, Math.min(max, v));
    }
}
