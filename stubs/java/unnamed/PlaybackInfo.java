// Stands in for ExoPlayer's PlaybackInfo: timeline, period, state and positions.
package unnamed;

public class PlaybackInfo {
    public final Timeline a;
    public final Period b;
    public final int e;
    public long r;
    public long p;
    public long q;
    public boolean o;

    public PlaybackInfo(Timeline timeline, Period period, int state, long positionUs) {
        a = timeline;
        b = period;
        e = state;
        r = positionUs;
        p = positionUs;
    }

    // copyWithEstimatedPosition
    public PlaybackInfo a() {
        PlaybackInfo copy = new PlaybackInfo(a, b, e, r);
        copy.q = q;
        return copy;
    }

    public PlaybackInfo g(int state) {
        PlaybackInfo copy = new PlaybackInfo(a, b, state, r);
        copy.p = p;
        copy.q = q;
        copy.o = o;
        return copy;
    }

    public PlaybackInfo b(Period loadingPeriod) {
        PlaybackInfo copy = new PlaybackInfo(a, loadingPeriod, e, r);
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
