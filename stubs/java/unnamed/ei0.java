// Stands in for ExoPlayer's DefaultAnalyticsCollector (obfuscated ei0); TaskRunnable names it VisibilityTarget.
package unnamed;

public class ei0 extends VisibilityTarget {
    public final kx3 z;

    public ei0(kx3 handler) {
        z = handler;
    }
}
