// Stands in for the track selector's spatializer state listener.
package unnamed;

import android.media.Spatializer;

public class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    public boolean enabled;
    public boolean available;

    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        // Only records the flag, while ExoPlayer's listener has the track selector re-evaluate its
        // audio channel count constraints.
        this.enabled = enabled;
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        this.available = available;
    }
}
