// Stands in for Compose's AndroidComposeViewAccessibilityDelegateCompat semantics change checker.
package unnamed;

public class ViewLayoutTask {
    public SemanticsOwnerHolder viewRoot = new SemanticsOwnerHolder();
    public boolean pendingLayout;

    public void checkForSemanticsChanges() {
    }
}
