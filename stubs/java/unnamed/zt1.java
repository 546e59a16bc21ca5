package unnamed;

/** Stand-in for kotlinx.serialization's KSerializer: a (deserialize), c (serialize), d (descriptor). */
public interface zt1 {
    Object a(k5 decoder);

    void c(bj encoder, Object value);

    kh3 d();
}
