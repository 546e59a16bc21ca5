// Stands in for an R8 lambda class of ExoPlayerImpl.release; kind 2 reports whether the internal player is released.
package unnamed;

import java.util.function.Supplier;

public class ReleaseCondition implements Supplier<Boolean> {
    public final int kind;
    public final ExoPlayerImplInternal internal;

    public ReleaseCondition(int kind, ExoPlayerImplInternal internal) {
        this.kind = kind;
        this.internal = internal;
    }

    @Override
    public Boolean get() {
        return internal.released;
    }
}
