package unnamed;

import android.util.SparseArray;

import java.util.HashMap;

public abstract class PriorityMapping
{
    /**
     * Two-way map between gx2 and the ints 0 to 2. Ints must stay unique, or the reverse table
     * keeps only one priority per int.
     */
    public static final SparseArray<gx2> valueToPriority = new SparseArray<>();
    public static final HashMap<gx2, Integer> priorityToValue = new HashMap<>();

    static {
        final Integer value = 0;
        PriorityMapping.priorityToValue.put(gx2.DEFAULT, value);
        final Integer value2 = 1;
        PriorityMapping.priorityToValue.put(gx2.VERY_LOW, value2);
        final Integer value3 = 2;
        PriorityMapping.priorityToValue.put(gx2.HIGHEST, value3);
        // The reverse table is built from the forward map, so the two stay in step.
        for (gx2 obj : PriorityMapping.priorityToValue.keySet()) {
            PriorityMapping.valueToPriority.append(PriorityMapping.priorityToValue.get(obj), obj);
        }
    }

    public static int toInt(final gx2 obj) {
        final Integer n = PriorityMapping.priorityToValue.get(obj);
        if (n != null) {
            return n;
        }
        // For an unmapped value the message goes to gi1.p, and 0 is returned if that call returns.
        gi1.p(obj, "PriorityMapping is missing known Priority value ");
        return 0;
    }

    public static gx2 fromInt(final int i) {
        final gx2 obj = PriorityMapping.valueToPriority.get(i);
        if (obj != null) {
            return obj;
        }
        // For an unknown int the message goes to j92.i, and null is returned if that call returns.
        j92.i(zp3.l(i, "Unknown Priority for value "));
        return null;
    }
}
