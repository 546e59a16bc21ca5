package unnamed;

/** Stand-in for Compose animation-core's AnimationVector: a fixed number of float components. */
public class AnimVector {
    final float[] values;

    public AnimVector(float... values) {
        this.values = values.clone();
    }

    public int size() {
        return values.length;
    }

    public float get(int index) {
        return values[index];
    }

    public void set(int index, float value) {
        values[index] = value;
    }

    public void reset() {
        java.util.Arrays.fill(values, 0.0f);
    }
}
