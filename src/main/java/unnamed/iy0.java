package unnamed;

/** A (language, text) pair. */
public class iy0 {
    public String a;
    public String b;
}
