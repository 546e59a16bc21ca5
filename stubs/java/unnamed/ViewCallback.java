// Stands in for an unidentified library callback that binds a target into a container.
package unnamed;

import android.widget.FrameLayout;

public class ViewCallback {
    public BindTarget bound;
    public FrameLayout container;

    public void bind(BindTarget target, FrameLayout container, boolean animate) {
        bound = target;
        this.container = container;
    }
}
