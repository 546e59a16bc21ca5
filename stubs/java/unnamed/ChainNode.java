package unnamed;

/**
 * Stand-in for Compose's Modifier.Node in a layout node's chain: kindFlags are its own kinds (8 is
 * semantics), childKindFlags those of itself and every node after it, child the next node,
 * coordinator the coordinator that measures it, attached whether it is attached.
 */
public class ChainNode {
    public int kindFlags;
    public int childKindFlags;
    public ChainNode child;
    public Coordinator coordinator;
    public boolean attached = true;
}
