// Stands in for ExoPlayer's DefaultAnalyticsCollector; AnalyticsCollector holds what TaskRunnable kind 10 uses.
package unnamed;

public class DefaultAnalyticsCollector extends AnalyticsCollector {
    public final HandlerWrapper handler;

    public DefaultAnalyticsCollector(HandlerWrapper handler) {
        this.handler = handler;
    }
}
