package unnamed;

import java.util.ArrayList;

/** Stand-in for Compose's IntervalList: consecutive intervals of items; i(index) gives the one holding that global index. */
public final class IntervalList {
    private final ArrayList<kr1> intervals = new ArrayList<>();
    private int size;

    public void add(int count, Object itemContent) {
        intervals.add(new kr1(size, count, itemContent));
        size += count;
    }

    public kr1 i(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        }
        for (kr1 interval : intervals) {
            if (index < interval.a + interval.size) {
                return interval;
            }
        }
        throw new IllegalStateException();
    }
}
