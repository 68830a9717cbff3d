// Stand-in for a part of AndroidX Media3.
package trackselection;

import android.media.Spatializer;

/**
 * Turns the platform's spatializer callbacks into one change notice.
 */
public final class SpatializerListenerAdapter implements Spatializer.OnSpatializerStateChangedListener {
    public final SpatializerListener listener;

    public SpatializerListenerAdapter(SpatializerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        this.listener.onSpatializerChanged();
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        this.listener.onSpatializerChanged();
    }
}
