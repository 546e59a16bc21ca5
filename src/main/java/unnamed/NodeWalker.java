/*
 * Gives one TreeNode's semantics a walker that answers tree queries when they are called. Child
 * lookup scans TreeNode children, skips detached or deactivated ones, turns each bit-8 node into a
 * walker and looks through the rest; parent lookup climbs TreeNode parents. A walker is collapsed
 * when mergingEnabled and its config's mergeDescendants are both set: its children are then the
 * nearest collapsed descendants, and getMergedState folds the configs of the non-collapsed ones
 * into a copy. Bounds come from a Coordinator, either the nearest semantics source's or the layout
 * node's, and are EMPTY when none is attached.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Walks nodes that carry kind bit 8 across the TreeNode hierarchy. A fake walker comes from
 * createChildWith and has an explicit parent instead of a place in the tree.
 */
public final class NodeWalker {

    public final ChainNode outerSemanticsNode;
    /**
     * Controls isCollapsed and the merge-aware parent search, and is passed on to every child
     * walker made by collectNodes and findParent.
     */
    public final boolean mergingEnabled;
    public final TreeNode layoutNode;
    /**
     * Set only by createChildWith. A fake walker has no children and takes its coordinator from
     * its parent.
     */
    public boolean isFake;

    /**
     * The walker's own config. getMergedState returns it as is unless the walker is collapsed,
     * when it merges into a copy instead.
     */
    public final PropertyConfig unmergedConfig;

    public final int id;

    /**
     * Non-null only on fake walkers, and findParent returns it before any tree search.
     */
    public NodeWalker fakeNodeParent;

    public NodeWalker(ChainNode outerSemanticsNode, boolean mergingEnabled, TreeNode layoutNode, PropertyConfig unmergedConfig) {
        this.outerSemanticsNode = outerSemanticsNode;
        this.mergingEnabled = mergingEnabled;
        this.layoutNode = layoutNode;
        this.unmergedConfig = unmergedConfig;
        // id copies the layout node's id. Children made by createChildWith shift it by
        // 1,000,000,000 or 2,000,000,000.
        this.id = layoutNode.id;
    }

    /**
     * Bit 1 of mask makes the first argument !mergingEnabled; otherwise it is false. When bit 2 is
     * clear, the second argument is true. For example, getChildren(4, w) calls
     * getChildNodes(false, true).
     */
    public static List getChildren(int mask, NodeWalker walker) {
        boolean includeReplacedSemantics;
        boolean includeFakeNodes;
        if ((mask & 1) != 0) {
            includeReplacedSemantics = !walker.mergingEnabled;
        } else {
            includeReplacedSemantics = false;
        }
        // Setting bit 2 stops collectAllChildrenWith from adding the role and description
        // children.
        if ((mask & 2) == 0) {
            includeFakeNodes = true;
        } else {
            includeFakeNodes = false;
        }
        return walker.getChildNodes(includeReplacedSemantics, includeFakeNodes);
    }

    /**
     * Finds the parent walker, then the first bit-8 SemanticsSource with semantics in the parent's
     * node chain, and asks that source's coordinator for the child's bounds. If the parent has no
     * such source, the call repeats on the grandparent and so on upward. With no parent at all the
     * result is EMPTY.
     */
    public final Bounds localPositionOf(Coordinator childCoordinate) {
        NodeWalker parent = findParent();
        if (parent == null) {
            return Bounds.EMPTY;
        }
        ChainNode owner = parent.layoutNode.nodes.head;

        ChainNode head;
        // The labelled block lets a found source leave both the delegate loop and the chain loop
        // at once.
        search:
        if ((owner.childKindFlags & 8) != 0) {
            head = null;
            for (ChainNode nextNode = owner; nextNode != null; nextNode = nextNode.child) {
                if ((nextNode.kindFlags & 8) != 0) {
                    ChainNode next = nextNode;
                    GrowableArray stack = null;
                    // Walks delegates depth first. A container with exactly one bit-8 delegate is
                    // followed directly, and one with two or more has them all pushed and taken
                    // back one at a time through popOrNull.
                    while (next != null) {
                        if (next instanceof SemanticsSource) {
                            if (((SemanticsSource) next).hasSemantics()) {
                                head = next;
                                break search;
                            }
                        } else if ((next.kindFlags & 8) != 0 && next instanceof DelegateContainer) {
                            ChainNode container = ((DelegateContainer) next).firstDelegate;
                            int count = 0;
                            ChainNode targetDelegate = next;
                            while (container != null) {
                                if ((container.kindFlags & 8) != 0) {
                                    count++;
                                    if (count == 1) {
                                        targetDelegate = container;
                                    } else {
                                        if (stack == null) {
                                            stack = new GrowableArray(new ChainNode[16]);
                                        }
                                        // The first match is pushed only once: clearing
                                        // targetDelegate after the push keeps a third match from
                                        // adding it again.
                                        if (targetDelegate != null) {
                                            stack.add(targetDelegate);
                                            targetDelegate = null;
                                        }
                                        stack.add(container);
                                    }
                                }
                                container = container.child;
                            }
                            if (count == 1) {
                                next = targetDelegate;
                                continue;
                            }
                        }
                        // Sources without semantics, plain nodes and containers with zero or
                        // several matches all come here. A null from popOrNull ends the delegate
                        // walk.
                        next = ChainNodes.popOrNull(stack);
                    }
                }
                if ((nextNode.childKindFlags & 8) == 0) {
                    break;
                }
            }
        } else {
            head = null;
        }
        SemanticsSource parentNode = (SemanticsSource) head;
        Coordinator parentCoordinate = null;
        if (parentNode != null) {
            parentCoordinate = ChainNodes.requireCoordinator(parentNode, 8);
        }
        if (parentCoordinate == null) {
            // No semantics source on this parent, so the search moves one level up through the
            // parent's own method.
            return parent.localPositionOf(childCoordinate);
        }
        return parentCoordinate.localBoundsOf(childCoordinate, true);
    }

    /**
     * Builds a fake child whose config starts with mergeDescendants and clearChildren false and is
     * then filled by properties. The child's mergingEnabled is false, so it is never collapsed.
     */
    public final NodeWalker createChildWith(NodeRole role, Callback properties) {
        PropertyConfig config = new PropertyConfig();
        config.mergeDescendants = false;
        config.clearChildren = false;
        properties.invoke(config);
        // A role gives an offset of 1,000,000,000, and null gives 2,000,000,000. The int sum
        // wraps negative once id exceeds 147,483,647.
        int id = this.id + (role != null ? 1000000000 : 2000000000);
        TreeNode childTreeNode = new TreeNode(id, true);
        // The same callback that filled config also becomes the child's outer chain node.
        NodeWalker child = new NodeWalker(new ConfigNode(properties), false, childTreeNode, config);
        // Because the walker is fake, collectAllChildrenWith returns empty, and coordinator()
        // and findParent() use the parent set here.
        child.isFake = true;
        child.fakeNodeParent = this;
        return child;
    }

    /**
     * Scans children in order. Detached or deactivated children are skipped with their whole
     * subtree, and bit-8 children become walkers without being descended into. Other children are
     * looked through, so for example A without bit 8 whose child B has bit 8 adds B.
     */
    public final void collectNodes(TreeNode layoutNode, ArrayList nodes) {
        GrowableArray children = layoutNode.children();
        int index = 0;
        int n = children.size;
        if (n > 0) {
            do {
                TreeNode child = (TreeNode) children.content[index];
                if (!child.isAttached() || child.isDeactivated) {
                } else if (child.nodes.has(8)) {
                    nodes.add(SemanticsNodes.walkerFor(child, this.mergingEnabled));
                } else {
                    collectNodes(child, nodes);
                }
                ++index;
            } while (index < n);
        }
    }

    /**
     * A real walker prefers its nearest modifier's coordinator and falls back to the layout node's.
     * A fake one borrows its parent's and returns null when it has no parent.
     */
    public final Coordinator coordinator() {
        if (!this.isFake) {
            SemanticsSource m = findNearestModifier();
            if (m != null) {
                return ChainNodes.requireCoordinator(m, 8);
            }
            return this.layoutNode.nodes.coordinator;
        }
        NodeWalker parentNode = findParent();
        if (parentNode != null) {
            return parentNode.coordinator();
        }
        return null;
    }

    /**
     * Appends the direct children to modifierNodes, then for each one adds it to result when it is
     * collapsed or recurses into it unless its config has clearChildren. The list is shared across
     * recursion.
     */
    public final void collectDescendants(ArrayList modifierNodes, ArrayList result) {
        int n = modifierNodes.size();
        collectAllChildrenWith(modifierNodes, false);
        // The loop bound is fixed here, so entries appended by deeper calls are not visited again
        // at this level.
        int size = modifierNodes.size();
        int i = n;
        while (i < size) {
            NodeWalker childNode = (NodeWalker) modifierNodes.get(i);
            if (!childNode.isCollapsed()) {
                PropertyConfig state = childNode.unmergedConfig;
                if (!state.clearChildren) {
                    childNode.collectDescendants(modifierNodes, result);
                }
            } else {
                result.add(childNode);
            }
            i++;
        }
    }

    /**
     * Without mergeDescendants, returns the first bit-8 SemanticsSource with semantics in chain
     * order. With it, a source that also merges descendants is returned at once, and otherwise the
     * first one with semantics. Returns null when the chain has none.
     */
    public final SemanticsSource findNearestModifier() {
        if (!this.unmergedConfig.mergeDescendants) {
            TreeNode treeNode = this.layoutNode;
            ChainNode first = treeNode.nodes.head;
            if ((first.childKindFlags & 8) != 0) {
                for (ChainNode node = first; node != null; node = node.child) {
                    if ((node.kindFlags & 8) != 0) {
                        ChainNode targetDelegate = node;
                        GrowableArray set = null;
                        while (targetDelegate != null) {
                            if (targetDelegate instanceof SemanticsSource) {
                                SemanticsSource m = (SemanticsSource) targetDelegate;
                                if (m.hasSemantics()) {
                                    return m;
                                }
                            } else if ((targetDelegate.kindFlags & 8) != 0 && (targetDelegate instanceof DelegateContainer)) {
                                ChainNode container = ((DelegateContainer) targetDelegate).firstDelegate;
                                int count = 0;
                                while (container != null) {
                                    if ((container.kindFlags & 8) != 0) {
                                        count++;
                                        if (count == 1) {
                                            targetDelegate = container;
                                        } else {
                                            if (set == null) {
                                                set = new GrowableArray(new ChainNode[16]);
                                            }
                                            if (targetDelegate != null) {
                                                set.add(targetDelegate);
                                                targetDelegate = null;
                                            }
                                            set.add(container);
                                        }
                                    }
                                    container = container.child;
                                }
                                if (count == 1) {
                                    // targetDelegate already holds the single matching delegate,
                                    // so the walk follows it without using the stack.
                                    continue;
                                }
                            }
                            targetDelegate = ChainNodes.popOrNull(set);
                        }
                    }
                    if ((node.childKindFlags & 8) == 0) {
                        break;
                    }
                }
            }
            return null;
        }
        TreeNode treeNode2 = this.layoutNode;
        ChainNode first2 = treeNode2.nodes.head;
        if ((first2.childKindFlags & 8) != 0) {
            SemanticsSource m = null;
            for (ChainNode node = first2; node != null; node = node.child) {
                if ((node.kindFlags & 8) != 0) {
                    GrowableArray set = null;
                    ChainNode targetDelegate = node;
                    while (targetDelegate != null) {
                        if (targetDelegate instanceof SemanticsSource) {
                            SemanticsSource source = (SemanticsSource) targetDelegate;
                            if (source.hasSemantics()) {
                                if (source.mergesDescendants()) {
                                    return source;
                                }
                                if (m == null) {
                                    m = source;
                                }
                            }
                        } else if ((targetDelegate.kindFlags & 8) != 0 && (targetDelegate instanceof DelegateContainer)) {
                            ChainNode container = ((DelegateContainer) targetDelegate).firstDelegate;
                            int count = 0;
                            while (container != null) {
                                if ((container.kindFlags & 8) != 0) {
                                    count++;
                                    if (count == 1) {
                                        targetDelegate = container;
                                    } else {
                                        if (set == null) {
                                            set = new GrowableArray(new ChainNode[16]);
                                        }
                                        if (targetDelegate != null) {
                                            set.add(targetDelegate);
                                            targetDelegate = null;
                                        }
                                        set.add(container);
                                    }
                                }
                                container = container.child;
                            }
                            if (count == 1) {
                                continue;
                            }
                        }
                        targetDelegate = ChainNodes.popOrNull(set);
                    }
                }
                if ((node.childKindFlags & 8) == 0) {
                    break;
                }
            }
            return m;
        }
        return null;
    }

    public final Bounds boundsInRoot() {
        Coordinator coordinate = coordinator();
        if (coordinate != null) {
            // A coordinator whose tail is not attached is treated like no coordinator, giving
            // EMPTY.
            if (!coordinate.tail().attached) {
                coordinate = null;
            }
            if (coordinate != null) {
                return Coordinates.rootOf(coordinate).localBoundsOf(coordinate, true);
            }
        }
        return Bounds.EMPTY;
    }

    public final Bounds boundsInWindow() {
        Coordinator coordinate = coordinator();
        if (coordinate != null) {
            if (!coordinate.tail().attached) {
                coordinate = null;
            }
            if (coordinate != null) {
                return Coordinates.windowBoundsOf(coordinate, true);
            }
        }
        return Bounds.EMPTY;
    }

    /**
     * When the first flag is false and clearChildren is set, the result is the shared empty list.
     * A collapsed walker returns its flattened collapsed descendants, and in that case
     * includeFakeNodes is not used.
     */
    public final List getChildNodes(boolean includeReplacedSemantics, boolean includeFakeNodes) {
        boolean v;
        if (!includeReplacedSemantics) {
            v = this.unmergedConfig.clearChildren;
            List list = Empty.LIST;
            if (v) {
                return list;
            }
        }
        ArrayList result = new ArrayList();
        if (!isCollapsed()) {
            return collectAllChildrenWith(result, includeFakeNodes);
        }
        // For a collapsed walker, result gathers every walker visited, while childNodes receives
        // only the collapsed descendants that are returned.
        ArrayList childNodes = new ArrayList();
        collectDescendants(result, childNodes);
        return childNodes;
    }

    /**
     * Collapsed walkers merge into a copy, so unmergedConfig is never changed. childNodes only
     * serves as the list collectAll appends to.
     */
    public final PropertyConfig getMergedState() {
        if (!isCollapsed()) {
            return this.unmergedConfig;
        }
        PropertyConfig state = this.unmergedConfig.copy();
        ArrayList childNodes = new ArrayList();
        collectAll(childNodes, state);
        return state;
    }

    /**
     * An explicit parent wins. Otherwise, when mergingEnabled is set, the nearest ancestor whose
     * config merges descendants is used. Failing that, the nearest ancestor holding bit 8 is used.
     * The new walker keeps the same mergingEnabled.
     */
    public final NodeWalker findParent() {
        NodeWalker parent = this.fakeNodeParent;
        if (parent == null) {
            TreeNode treeNode = this.layoutNode;
            boolean mergingEnabled = this.mergingEnabled;
            TreeNode current = null;
            if (mergingEnabled) {
                TreeNode iter = treeNode.parent();
                while (iter != null) {
                    PropertyConfig state = iter.config();
                    // A missing config counts as non-merging, so the climb goes on past it.
                    if (state == null || !state.mergeDescendants) {
                        iter = iter.parent();
                    } else {
                        current = iter;
                        break;
                    }
                }
            }
            // This branch also runs when mergingEnabled is false, because current is still null.
            if (current == null) {
                TreeNode parentLayoutNode = treeNode.parent();
                while (parentLayoutNode != null) {
                    if (parentLayoutNode.nodes.has(8)) {
                        current = parentLayoutNode;
                        break;
                    }
                    parentLayoutNode = parentLayoutNode.parent();
                }
            }
            if (current == null) {
                return null;
            }
            return SemanticsNodes.walkerFor(current, mergingEnabled);
        }
        return parent;
    }

    public final boolean isCollapsed() {
        // Fake walkers always have mergingEnabled false, so they are never collapsed.
        return this.mergingEnabled && this.unmergedConfig.mergeDescendants;
    }

    /**
     * True only for a real walker with no children and no ancestor whose config merges
     * descendants.
     */
    public final boolean isLeafTarget() {
        boolean mergingAncestor = false;
        // Mask 4 calls getChildNodes(false, true), so a walker with clearChildren counts as
        // childless, while role or description children count as children.
        if (!this.isFake && getChildren(4, this).isEmpty()) {
            TreeNode iter = this.layoutNode.parent();
            while (iter != null) {
                PropertyConfig state = iter.config();
                if (state == null || !state.mergeDescendants) {
                    iter = iter.parent();
                } else {
                    mergingAncestor = true;
                    break;
                }
            }
            if (mergingAncestor) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Merges configs in pre-order: each non-collapsed child's config is folded in before its own
     * descendants'. A collapsed child is skipped together with its subtree, and clearChildren on
     * any walker stops the descent below it.
     */
    public final void collectAll(ArrayList modifierNodes, PropertyConfig mergedState) {
        if (this.unmergedConfig.clearChildren) {
            return;
        }
        int n = modifierNodes.size();
        collectAllChildrenWith(modifierNodes, false);
        int size = modifierNodes.size();
        int i = n;
        while (i < size) {
            NodeWalker childNode = (NodeWalker) modifierNodes.get(i);
            if (!childNode.isCollapsed()) {
                PropertyConfig childState = childNode.unmergedConfig;
                mergedState.mergeFrom(childState);
                childNode.collectAll(modifierNodes, mergedState);
            }
            i++;
        }
    }

    /**
     * Returns the list that was passed in, after appending to it, except when the walker is
     * fake.
     */
    public final List collectAllChildrenWith(ArrayList modifierNodes, boolean includeFakeNodes) {
        // A fake walker returns the shared empty list without touching modifierNodes.
        if (this.isFake) {
            return Empty.LIST;
        }
        collectNodes(this.layoutNode, modifierNodes);
        if (includeFakeNodes) {
            PropertyConfig parentConfig = this.unmergedConfig;
            PropertyMap props = parentConfig.props;
            NodeRole role = (NodeRole) props.get(SemanticsKeys.ROLE);
            boolean hasRole = role != null;
            // The role child is added only when this config merges descendants and real children
            // were found. It goes at the end, so with a description too the order is description,
            // real children, then role.
            if (hasRole && parentConfig.mergeDescendants && !modifierNodes.isEmpty()) {
                NodeWalker roleNode = createChildWith(
                        role,
                        new LambdaCallback(17, role)
                );
                modifierNodes.add(roleNode);
            }
            PropertyKey semanticsKey = SemanticsKeys.DESCRIPTION;
            boolean containsSemanticsKey = props.contains(semanticsKey);
            // In this class, only getChildNodes passes includeFakeNodes, and it passes a fresh
            // list, so isEmpty reflects this walker's real children.
            if (containsSemanticsKey && !modifierNodes.isEmpty() && parentConfig.mergeDescendants) {
                List descriptions = (List) props.get(semanticsKey);
                String description;
                if (descriptions != null) {
                    // Only the first description is used, and a null or empty list adds nothing.
                    description = (String) CollectionsKt.firstOrNull(descriptions);
                } else {
                    description = null;
                }
                if (description != null) {
                    NodeWalker descriptionNode = createChildWith(
                            null,
                            new LambdaCallback(18, description)
                    );
                    // Inserted at index 0, so the description child comes before every other
                    // child.
                    modifierNodes.add(0, descriptionNode);
                }
            }
        }
        return modifierNodes;
    }
}
