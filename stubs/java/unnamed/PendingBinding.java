// Stands in for an unidentified library record of a binding posted for later.
package unnamed;

public class PendingBinding {
    public Object callback;
    public Object viewTarget;
    public Object container;
}
