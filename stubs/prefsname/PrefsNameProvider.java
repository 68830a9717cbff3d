// Stand-in for a part of AndroidX Preference.
package prefsname;

import android.content.Context;

/**
 * Name of the app's default preferences file, as the preference screens use it.
 */
public final class PrefsNameProvider {
    public static String getPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
