// Stand-in for a part of AndroidX Preference.
package settings;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

/**
 * A preference fragment whose subclass builds its screen in onCreatePreferences through its own
 * preferenceManager.
 */
public abstract class PreferenceFragmentBase extends PreferenceFragmentCompat {
    public PreferenceScreenManager preferenceManager;

    public abstract void onCreatePreferences(String rootKey);

    @Override
    public final void g(String rootKey) {
        this.preferenceManager = new PreferenceScreenManager(requireContext());
        onCreatePreferences(rootKey);
    }

    public final void setPreferenceScreen(PreferenceScreen screen) {
        this.preferenceManager.preferenceScreen = screen;
        h(screen);
    }
}
