package unnamed;

/**
 * Stand-in for Compose's Density: getDensity() and getFontScale(); the others convert between dp,
 * sp and px (toPx and roundToPx from dp, toDp from px; as R8 renamed them, V/p sp-to-px, x/h
 * px-to-sp, T/i DpSize/Size conversions on packed pairs).
 */
public interface Density {
    float toDp(int px);

    float toDp(float px);

    float getFontScale();

    float toPx(float dp);

    int roundToPx(float dp);

    long T(long dpSize);

    float V(long sp);

    float getDensity();

    long h(float px);

    long i(long size);

    float p(long sp);

    long x(float dp);
}
