package unnamed;

/** Stand-in for Compose's ComposeUiNode companion. */
public final class ComposeUiNodeCompanion {
    public static final ComposeUiNodeCompanion INSTANCE = new ComposeUiNodeCompanion();
}
