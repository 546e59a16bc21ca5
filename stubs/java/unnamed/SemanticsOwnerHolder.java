// Stands in for Compose's AndroidComposeView: measureAndLayout (layout/refresh) and the semantics root.
package unnamed;

public class SemanticsOwnerHolder {
    public final Object root = new Object();

    public void layout(boolean sendPointerUpdate) {
    }

    public void refresh(boolean sendPointerUpdate) {
        layout(sendPointerUpdate);
    }

    public SemanticsOwnerHolder getSemanticsOwner() {
        return this;
    }

    public Object getRoot() {
        return root;
    }
}
