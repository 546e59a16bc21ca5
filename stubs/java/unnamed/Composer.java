package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Compose's Composer. It keeps remembered values in slots, provided locals, and the
 * nodes it emits. inserting is true during the first composition; skipping is true when
 * recomposing with unchanged inputs.
 */
public final class Composer {
    public boolean inserting = true;
    public boolean skipping;
    public int skipped;
    public int keyHash;
    public final CompositionLocalMap locals = new CompositionLocalMap();
    public final ArrayList<Object> slots = new ArrayList<>();
    public int cursor;
    public final ArrayList<Object> nodes = new ArrayList<>();
    public int nodeIndex;
    private Object node;

    public boolean shouldExecute(int flags, boolean changed) {
        return changed || !skipping;
    }

    public void skipToGroupEnd() {
        // Only counts calls; Compose skips the group's slots and nodes.
        skipped++;
    }

    public Object consume(Object local) {
        return locals.containsKey(local) ? locals.get(local) : ((CompositionLocal) local).defaultValue;
    }

    public Object rememberedValue() {
        return inserting ? ComposerCompanion.EMPTY : slots.get(cursor++);
    }

    public void updateRememberedValue(Object value) {
        if (inserting) {
            slots.add(value);
        } else {
            slots.set(cursor - 1, value);
        }
    }

    public CompositionLocalMap getCurrentCompositionLocalMap() {
        return locals;
    }

    public void startReusableNode() {
        node = null;
    }

    public void createNode(Function0 factory) {
        node = factory.invoke();
        nodes.add(node);
    }

    public void useNode() {
        node = nodes.get(nodeIndex);
    }

    /** Applies a setter to the current node. */
    public void apply(NodeSetter setter, Object value) {
        setter.invoke(node, value);
    }

    public void endNode(boolean isNode) {
        nodeIndex++;
        node = null;
    }

    /** Starts a recomposition over what the first composition stored. */
    public void recompose(boolean unchanged) {
        inserting = false;
        skipping = unchanged;
        cursor = 0;
        nodeIndex = 0;
    }
}
