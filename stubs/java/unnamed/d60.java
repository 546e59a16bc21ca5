package unnamed;

/** Stand-in for Compose's Composer companion (obfuscated d60): a is Composer.Empty, the "nothing remembered yet" value. */
public final class d60 {
    public static final ik4 a = new ik4();
}
