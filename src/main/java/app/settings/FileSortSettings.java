/*
 * Reads the file sort order from the "fileStateSettings" shared preferences, opened once when the
 * class loads, so App.context must already be set by then.
 */
package app.settings;

import app.App;
import app.prefs.PrefsReader;

import com.google.android.gms.internal.ads.kd1;

public abstract class FileSortSettings
{
    public static final PrefsReader settingsStore;

    static {
        settingsStore = new PrefsReader(App.context.getSharedPreferences("fileStateSettings", 0));
    }

    // Falls back to 1 when the stored order cannot be read.
    public static int getSortOrder() {
        try {
            // The stored string, or "" when the key is absent, is passed to kd1.C, and any
            // exception it throws is caught.
            return kd1.C(settingsStore.getString("fileSortOrder", ""));
        }
        catch (Exception ex) {
            return 1;
        }
    }
}
