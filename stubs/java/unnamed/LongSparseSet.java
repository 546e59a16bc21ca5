// Stands in for androidx.collection MutableIntSet: elements and one metadata byte per slot.
package unnamed;

public class LongSparseSet {
    public int[] slotIds = new int[0];
    public long[] controlWords = new long[]{0x80808080808080FFL};
}
