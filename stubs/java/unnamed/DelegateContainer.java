package unnamed;

/** Stand-in for Compose's DelegatingNode: firstDelegate starts the list of nodes it delegates to (linked through child). */
public class DelegateContainer extends ChainNode {
    public ChainNode firstDelegate;
}
