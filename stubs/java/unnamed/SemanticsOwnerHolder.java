// Stands in for Compose's AndroidComposeView: measureAndLayout (also as refresh) and the semantics root.
package unnamed;

public class SemanticsOwnerHolder {
    public final Object root = new Object();

    /**
     * Does nothing here, while AndroidComposeView's measureAndLayout runs the pending measure and
     * layout passes.
     */
    public void measureAndLayout(boolean sendPointerUpdate) {
    }

    public void refresh(boolean sendPointerUpdate) {
        measureAndLayout(sendPointerUpdate);
    }

    public SemanticsOwnerHolder getSemanticsOwner() {
        return this;
    }

    public Object getRoot() {
        return root;
    }
}
