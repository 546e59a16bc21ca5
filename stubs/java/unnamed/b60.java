package unnamed;

/** Stand-in for Compose's ComposeUiNode companion (obfuscated b60). */
public final class b60 {
    public static final b60 c = new b60();
}
