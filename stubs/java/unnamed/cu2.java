// Stands in for ExoPlayer's PlaybackInfo (obfuscated cu2): timeline, period, state and positions.
package unnamed;

public class cu2 {
    public final v62 a;
    public final Period b;
    public final int e;
    public long r;
    public long p;
    public long q;
    public boolean o;

    public cu2(v62 timeline, Period period, int state, long positionUs) {
        a = timeline;
        b = period;
        e = state;
        r = positionUs;
        p = positionUs;
    }

    // copyWithEstimatedPosition
    public cu2 a() {
        cu2 copy = new cu2(a, b, e, r);
        copy.q = q;
        return copy;
    }

    public cu2 g(int state) {
        cu2 copy = new cu2(a, b, state, r);
        copy.p = p;
        copy.q = q;
        copy.o = o;
        return copy;
    }

    public cu2 b(Period loadingPeriod) {
        cu2 copy = new cu2(a, loadingPeriod, e, r);
        copy.p = p;
        copy.q = q;
        copy.o = o;
        return copy;
    }

    // MediaPeriodId: a = the period's uid
    public static class Period {
        public final Object a;

        public Period(Object uid) {
            a = uid;
        }
    }
}
