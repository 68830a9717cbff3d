/*
 * Wraps one of two targets in a TrackedRequest. The kind field records which constructor ran: 0
 * for a Preference with its DisplayOptions, 1 for a DownloadDirectoryFragment with its permission
 * helper.
 */
package settings;

import androidx.preference.Preference;

import app.promo.TrackedRequest;

import permissions.DisplayOptions;

import app.main.DownloadDirectoryFragment;

public final class SettingsPreferenceItem extends TrackedRequest {
    public final int kind;
    public final Object target;

    public SettingsPreferenceItem(Preference preference, DisplayOptions preferenceParser) {
        super(preferenceParser);
        this.kind = 0;
        this.target = preference;
    }

    public SettingsPreferenceItem(DownloadDirectoryFragment fragment) {
        super(fragment.getPermissionHelper());
        this.kind = 1;
        this.target = fragment;
    }
}
