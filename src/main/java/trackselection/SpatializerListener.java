package trackselection;

/**
 * Hears when the device's audio spatializer changes.
 */
public interface SpatializerListener {
    void onSpatializerChanged();
}
