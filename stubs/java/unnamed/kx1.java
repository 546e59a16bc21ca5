package unnamed;

/** Stand-in for Compose's lazy-layout DisplayingDisappearingItemsNode (obfuscated kx1): draws the disappearing items of animator G. */
public final class kx1 extends td2 {
    public mx1 G;
}
