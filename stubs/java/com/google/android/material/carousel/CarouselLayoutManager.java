// Stands in for Material's CarouselLayoutManager: refreshKeylineState() refreshes the keylines after a size change (no keylines to keep here).
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    /**
     * This does nothing in this stub, while Material's CarouselLayoutManager recomputes the
     * carousel's keylines.
     */
    public void refreshKeylineState() {
    }
}
