// Stands in for DefaultTrackSelector.SpatializerWrapperV32.
package unnamed;

public class SpatializerWrapperV32 {
    public Object b;
    public Object c;
    public Object d;
}
