// Stand-in for a part of AndroidX Media3.
package trackselection;

/**
 * Hears when the device's audio spatializer changes.
 */
public interface SpatializerListener {
    void onSpatializerChanged();
}
