package unnamed;

/** Stand-in for Compose's ModifierNodeElement (obfuscated xd2): e() creates its node, f(node) updates one. */
public abstract class xd2 implements ud2 {
    public abstract td2 e();

    public abstract void f(td2 node);
}
