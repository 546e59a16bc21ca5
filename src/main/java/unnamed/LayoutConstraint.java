package unnamed;

import java.util.ArrayList;

public final class LayoutConstraint {

    public final n80 anchor;
    public final int orientation;
    public final boolean mirrored;
    public ArrayList items;
    public n80 top;
    public n80 bottom;
    public float weight;
    public boolean visited;
    public boolean dirty;
    public boolean resolved;
    public int position;
    public int count;
    public n80 start;
    public n80 end;
    public n80 baseline;
    public n80 center;
    public boolean changed;

    /**
     * Only anchor, orientation and mirrored are fixed. Every other field is mutable state that
     * starts at its default.
     */
    public LayoutConstraint(final n80 anchor, final int orientation, final boolean mirrored) {
        super();
        this.weight = 0.0f;
        this.anchor = anchor;
        this.orientation = orientation;
        this.mirrored = mirrored;
    }
}
