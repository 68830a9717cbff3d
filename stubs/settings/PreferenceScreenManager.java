// Stand-in for a part of AndroidX Preference.
package settings;

import android.content.Context;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

/**
 * A preference manager that also keeps the screen its fragment shows.
 */
public final class PreferenceScreenManager extends PreferenceManager {
    public PreferenceScreen preferenceScreen;

    public PreferenceScreenManager(Context context) {
        super(context);
    }
}
