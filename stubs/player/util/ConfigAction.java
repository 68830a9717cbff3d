// Stand-in for a part of AndroidX Media3.
package player.util;

/**
 * Applies a setting to the object it is given.
 */
public interface ConfigAction {
    void applyConfig(Object target);
}
