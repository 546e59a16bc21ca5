package unnamed;

/**
 * Stand-in for Compose's Density: getDensity() and getFontScale(); toPx and roundToPx from dp, toDp
 * from px. The others keep R8's names, as no caller shows which of two same-shaped methods each is:
 * T and i (long to long) are toSize and toDpSize, V and p (long to float) are TextUnit.toPx and
 * TextUnit.toDp, h and x (float to long) are Float.toSp and Dp.toSp, on packed values.
 */
public interface Density {
    float toDp(int px);

    float toDp(float px);

    float getFontScale();

    float toPx(float dp);

    int roundToPx(float dp);

    long T(long packedSize);

    float V(long sp);

    float getDensity();

    long h(float value);

    long i(long packedSize);

    float p(long sp);

    long x(float value);
}
