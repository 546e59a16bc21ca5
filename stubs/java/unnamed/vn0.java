package unnamed;

/**
 * Stand-in for Compose's Density as R8 renamed it: f() is the density and E() the font scale; the
 * others convert between dp, sp and px (I is Dp.toPx, P Dp.roundToPx, C px-to-dp, A Int px-to-dp,
 * V/p sp-to-px, x/h px-to-sp, T/i DpSize/Size conversions on packed pairs).
 */
public interface vn0 {
    float A(int px);

    float C(float px);

    float E();

    float I(float dp);

    int P(float dp);

    long T(long dpSize);

    float V(long sp);

    float f();

    long h(float px);

    long i(long size);

    float p(long sp);

    long x(float dp);
}
