package listener;

/**
 * A screen that follows the app's settings.
 */
public interface SettingsListener {
}
