// Stands in for Compose's AndroidComposeViewAccessibilityDelegateCompat semantics change checker.
package unnamed;

public class ComposeAccessibilityDelegate {
    public SemanticsOwnerHolder view = new SemanticsOwnerHolder();
    public boolean checkingForSemanticsChanges;

    /**
     * Does nothing, unlike Compose's.
     */
    public void checkForSemanticsChanges() {
    }
}
