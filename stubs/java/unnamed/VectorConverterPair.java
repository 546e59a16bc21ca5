package unnamed;

import java.util.function.Function;

/** Stand-in for Compose's TwoWayConverter: toVector turns a value into an AnimVector, fromVector back. */
public final class VectorConverterPair {
    public final Function<Object, Object> toVector;
    public final Function<Object, Object> fromVector;

    public VectorConverterPair(Function<Object, Object> toVector, Function<Object, Object> fromVector) {
        this.toVector = toVector;
        this.fromVector = fromVector;
    }
}
