// Stands in for DefaultTrackSelector.SpatializerWrapperV32 (obfuscated hm0).
package unnamed;

public class hm0 {
    public Object b;
    public Object c;
    public Object d;
}
