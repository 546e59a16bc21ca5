// Stands in for Material's CarouselLayoutManager: W0() refreshes the keyline state after a size change (no keylines to keep here).
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public void W0() {
    }
}
