// Stands in for an R8 lambda class (tk0); kind 2 reports whether the internal player is released.
package unnamed;

import java.util.function.Supplier;

public class tk0 implements Supplier<Boolean> {
    public final int kind;
    public final b11 internal;

    public tk0(int kind, b11 internal) {
        this.kind = kind;
        this.internal = internal;
    }

    @Override
    public Boolean get() {
        return internal.Q;
    }
}
