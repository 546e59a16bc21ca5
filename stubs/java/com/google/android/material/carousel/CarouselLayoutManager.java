// Stands in for Material's CarouselLayoutManager: W0() refreshes the keyline state after a size change.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public boolean keylinesDirty = true;
    public int keylineRefreshes;

    public void W0() {
        keylinesDirty = false;
        keylineRefreshes++;
    }
}
