// Stands in for DefaultTrackSelector.SpatializerWrapperV32.
package unnamed;

import android.media.Spatializer;
import android.os.Handler;

public class SpatializerWrapperV32 {
    public Spatializer spatializer;
    public Handler handler;
    public SpatializerStateListener listener;
}
