package unnamed;

import java.util.ArrayList;

/** Stand-in for Compose's IntervalList: consecutive intervals of items; get(index) gives the one holding that global index. */
public final class IntervalList {
    private final ArrayList<Interval> intervals = new ArrayList<>();
    private int size;

    /**
     * Negative counts are accepted here; Compose's IntervalList rejects them.
     */
    public void add(int count, Object itemContent) {
        intervals.add(new Interval(size, count, itemContent));
        size += count;
    }

    public Interval get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        }
        for (Interval interval : intervals) {
            if (index < interval.startIndex + interval.size) {
                return interval;
            }
        }
        throw new IllegalStateException();
    }
}
