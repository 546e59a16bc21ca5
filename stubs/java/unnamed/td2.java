package unnamed;

/** Stand-in for Compose's Modifier.Node (obfuscated td2): s is the node itself, F whether it is attached. */
public abstract class td2 {
    public final td2 s = this;
    public boolean F;
}
