// Stands in for Glide's signature.ObjectKey (obfuscated ym2).
package unnamed;

public class ym2 implements bu1 {
    public final Object object;

    public ym2(Object object) {
        this.object = object;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ym2 && object.equals(((ym2) other).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }
}
