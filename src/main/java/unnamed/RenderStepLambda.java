/*
 * Composes one item of a lazy list for a global index. It finds the interval holding that index,
 * turns the index into one local to the interval and calls that interval's item lambda with the
 * provider's item scope.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderStepLambda implements Function2 {
    public final LazyListItemProviderImpl itemProvider;
    public final int index;

    public RenderStepLambda(LazyListItemProviderImpl itemProvider, int i) {
        this.itemProvider = itemProvider;
        this.index = i;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        int changed = (Integer) $changed;
        // Unchanged inputs with the low bits equal to 2 skip rendering through composer.skipToGroupEnd().
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            LazyListItemProviderImpl provider = this.itemProvider;
            IntervalList intervals = provider.intervalContent.intervals;
            int index = this.index;
            Interval interval = intervals.get(index);
            // For example, an interval starting at 10 and an index of 13 give local index 3.
            int localIndex = index - interval.startIndex;
            ((ComposableLambdaImpl) interval.value.item).invoke(provider.itemScope, localIndex, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
