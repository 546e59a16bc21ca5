package unnamed;

/** Stand-in for Compose's packFloats (two floats in one long) and AnimationVector copy. */
public final class VectorUtils {
    public static long packFloats(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    public static AnimVector copyVector(AnimVector vector) {
        return new AnimVector(vector.values);
    }
}
