// Stands in for the R8 `throw null` left where AnimationHandler would call onAnimationEnd listeners:
// the call was proven unreachable, so reaching it throws.
package unnamed;

public class EventReporter {
    public static void report() {
        throw new NullPointerException();
    }
}
