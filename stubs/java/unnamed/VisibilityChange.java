// Stands in for an R8 lambda ListenerSet.Event (15: onPlayerReleased).
package unnamed;

public class VisibilityChange {
    public final int kind;

    public VisibilityChange(int kind) {
        this.kind = kind;
    }
}
