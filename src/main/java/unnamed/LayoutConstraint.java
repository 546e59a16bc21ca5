/*
 * Holds one mutable record for a layout constraint. The anchor widget, orientation and mirrored
 * flag are fixed when it is built. The item list, the neighbouring widgets, the weight, the flags
 * and the counters are public fields that other code sets.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutConstraint {

    public final ConstraintWidget anchor;
    public final int orientation;
    public final boolean mirrored;
    public ArrayList items;
    public ConstraintWidget top;
    public ConstraintWidget bottom;
    public float weight;
    public boolean visited;
    public boolean dirty;
    public boolean resolved;
    public int position;
    public int count;
    public ConstraintWidget start;
    public ConstraintWidget end;
    public ConstraintWidget baseline;
    public ConstraintWidget center;
    public boolean changed;

    public LayoutConstraint(final ConstraintWidget anchor, final int orientation, final boolean mirrored) {
        super();
        // Weight starts at 0 here; the item list and the widget fields stay null until they are
        // assigned.
        this.weight = 0.0f;
        this.anchor = anchor;
        this.orientation = orientation;
        this.mirrored = mirrored;
    }
}
