package unnamed;

/** Stand-in for ExoPlayer's Util.scaleLargeTimestamp and Util.constrainValue. */
public final class MathUtil {
    /** value * multiplier / divisor without overflowing for large values. */
    public static long scaleDivide(long value, long multiplier, long divisor) {
        if (divisor >= multiplier && divisor % multiplier == 0) {
            return value / (divisor / multiplier);
        } else if (divisor < multiplier && multiplier % divisor == 0) {
            return value * (multiplier / divisor);
        }
        return (long) (value * ((double) multiplier / divisor));
    }

    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
