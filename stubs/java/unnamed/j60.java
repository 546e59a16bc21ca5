package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Compose's Composer (obfuscated j60). It keeps remembered values in slots, provided
 * locals, and the nodes it emits. S is true while inserting (first composition); skipping is true
 * when recomposing with unchanged inputs. R is shouldExecute, U skipToGroupEnd, j consume, M
 * rememberedValue, j0 updateRememberedValue, l the local map, d0 startReusableNode, k createNode,
 * m0 useNode, b apply a setter to the current node, q end the node.
 */
public final class j60 {
    public boolean S = true;
    public boolean skipping;
    public int skipped;
    public int keyHash;
    public final os2 locals = new os2();
    public final ArrayList<Object> slots = new ArrayList<>();
    public int cursor;
    public final ArrayList<Object> nodes = new ArrayList<>();
    public int nodeIndex;
    private Object node;

    public boolean R(int flags, boolean changed) {
        return changed || !skipping;
    }

    public void U() {
        skipped++;
    }

    public Object j(Object local) {
        return locals.containsKey(local) ? locals.get(local) : ((CompositionLocal) local).defaultValue;
    }

    public Object M() {
        return S ? d60.a : slots.get(cursor++);
    }

    public void j0(Object value) {
        if (S) {
            slots.add(value);
        } else {
            slots.set(cursor - 1, value);
        }
    }

    public os2 l() {
        return locals;
    }

    public void d0() {
        node = null;
    }

    public void k(Function0 factory) {
        node = factory.invoke();
        nodes.add(node);
    }

    public void m0() {
        node = nodes.get(nodeIndex);
    }

    public void b(vb setter, Object value) {
        setter.invoke(node, value);
    }

    public void q(boolean isNode) {
        nodeIndex++;
        node = null;
    }

    /** Starts a recomposition over what the first composition stored. */
    public void recompose(boolean unchanged) {
        S = false;
        skipping = unchanged;
        cursor = 0;
        nodeIndex = 0;
    }
}
