// Stands in for an unidentified ref-counted library resource: onZeroRefs closes it.
package unnamed;

public class ReferenceCounter {
    public final Object lock = new Object();
    public boolean closed;
    public long count;
    public IllegalStateException failure;

    public void onZeroRefs() {
        closed = true;
    }
}
