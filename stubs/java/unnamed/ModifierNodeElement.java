package unnamed;

/** Stand-in for Compose's ModifierNodeElement: create() makes its node, update(node) updates one. */
public abstract class ModifierNodeElement implements Modifier {
    public abstract ModifierNode create();

    public abstract void update(ModifierNode node);
}
