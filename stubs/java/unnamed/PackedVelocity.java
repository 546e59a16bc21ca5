package unnamed;

/** Stand-in for Compose ui's Velocity value class: x in the high 32 bits of a long, y in the low. */
public final class PackedVelocity {
    public static float getX(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float getY(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    public static String asString(long packed) {
        return "(" + getX(packed) + ", " + getY(packed) + ") px/sec";
    }
}
