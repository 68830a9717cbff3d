// Stand-in for a part of Firebase Crashlytics.
package reports.settings;

import config.remote.RemoteConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the crash-report service's settings document into its settings.
 */
public interface SettingsTransform {
    SettingsData parseSettings(RemoteConfig owner, JSONObject json) throws JSONException;
}
