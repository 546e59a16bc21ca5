// Stands in for androidx FragmentViewLifecycleOwner: holds the view's saved-state controller.
package unnamed;

import android.os.Bundle;

public class FragmentHost {
    public final Controller savedStateController = new Controller();

    // SavedStateRegistryController: keeps the state restored into the view's registry
    public static class Controller {
        public Bundle restored;

        public void performRestore(Bundle state) {
            // The bundle is only stored, while androidx restores it into the owner's registry.
            restored = state;
        }
    }
}
