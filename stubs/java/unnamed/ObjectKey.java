// Stands in for Glide's signature.ObjectKey.
package unnamed;

public class ObjectKey implements Key {
    public final Object object;

    /**
     * No null check here, unlike Glide, whose constructor rejects a null object.
     */
    public ObjectKey(Object object) {
        this.object = object;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ObjectKey && object.equals(((ObjectKey) other).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }
}
