package unnamed;

/** Stand-in for Compose's SemanticsModifierNode: whether it carries semantics, and whether it merges its descendants'. */
public interface SemanticsSource {
    boolean hasSemantics();

    boolean mergesDescendants();
}
