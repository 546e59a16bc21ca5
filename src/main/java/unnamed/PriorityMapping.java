package unnamed;

import android.util.SparseArray;

import java.util.HashMap;

public abstract class PriorityMapping
{
    /**
     * Two-way map between Priority and the ints 0 to 2. Ints must stay unique, or the reverse table
     * keeps only one priority per int.
     */
    public static final SparseArray<Priority> valueToPriority = new SparseArray<>();
    public static final HashMap<Priority, Integer> priorityToValue = new HashMap<>();

    static {
        PriorityMapping.priorityToValue.put(Priority.DEFAULT, 0);
        PriorityMapping.priorityToValue.put(Priority.VERY_LOW, 1);
        PriorityMapping.priorityToValue.put(Priority.HIGHEST, 2);
        // The reverse table is built from the forward map, so the two stay in step.
        for (Priority priority : PriorityMapping.priorityToValue.keySet()) {
            PriorityMapping.valueToPriority.append(PriorityMapping.priorityToValue.get(priority), priority);
        }
    }

    public static int toInt(final Priority priority) {
        final Integer value = PriorityMapping.priorityToValue.get(priority);
        if (value != null) {
            return value;
        }
        // For an unmapped value the message goes to ThrowHelper.illegalState, and 0 is returned if
        // that call returns.
        ThrowHelper.illegalState(priority, "PriorityMapping is missing known Priority value ");
        return 0;
    }

    public static Priority fromInt(final int i) {
        final Priority priority = PriorityMapping.valueToPriority.get(i);
        if (priority != null) {
            return priority;
        }
        // For an unknown int the message goes to ThrowHelper.illegalArgument, and null is returned
        // if that call returns.
        ThrowHelper.illegalArgument(StringConcat.withNumber(i, "Unknown Priority for value "));
        return null;
    }
}
