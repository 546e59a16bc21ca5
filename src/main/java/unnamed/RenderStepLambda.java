package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable step that renders the item at a global index through the interval that contains it.
 */
public final class RenderStepLambda implements Function2 {
    public final ky1 itemProvider;
    public final int index;

    public RenderStepLambda(ky1 itemProvider, int i) {
        this.itemProvider = itemProvider;
        this.index = i;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        j60 composer = (j60) $composer;
        int changed = (Integer) $changed;
        // Unchanged inputs with the low bits equal to 2 skip rendering through composer.U().
        if (composer.R(changed & 1, (changed & 3) != 2)) {
            ky1 provider = this.itemProvider;
            IntervalList intervals = provider.b.a;
            int index = this.index;
            kr1 interval = intervals.i(index);
            // Converts to an index local to the interval. An interval starting at 10 with index 13
            // gives 3.
            int localIndex = index - interval.a;
            ((k50) interval.c.u).h(provider.c, localIndex, composer, 0);
        } else {
            composer.U();
        }
        return Unit.INSTANCE;
    }
}
