package player.util;

/**
 * Applies a setting to the object it is given.
 */
public interface ConfigAction {
    void applyConfig(Object target);
}
