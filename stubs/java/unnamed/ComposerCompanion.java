package unnamed;

/** Stand-in for Compose's Composer companion: EMPTY is Composer.Empty, the "nothing remembered yet" value. */
public final class ComposerCompanion {
    public static final EmptyMarker EMPTY = new EmptyMarker();
}
