// Stands in for an R8 lambda ListenerSet.Event (15: onPlayerReleased).
package unnamed;

public class AnalyticsListenerEvent {
    public final int kind;

    public AnalyticsListenerEvent(int kind) {
        this.kind = kind;
    }
}
