// Stands in for androidx.collection MutableIntSet: elements and one metadata byte per slot.
package unnamed;

public class MutableIntSet {
    public int[] elements = new int[0];
    public long[] metadata = new long[]{0x80808080808080FFL};
}
