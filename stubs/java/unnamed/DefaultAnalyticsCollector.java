// Stands in for ExoPlayer's DefaultAnalyticsCollector; TaskRunnable names it VisibilityTarget.
package unnamed;

public class DefaultAnalyticsCollector extends VisibilityTarget {
    public final HandlerWrapper handler;

    public DefaultAnalyticsCollector(HandlerWrapper handler) {
        this.handler = handler;
    }
}
