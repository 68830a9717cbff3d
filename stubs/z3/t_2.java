// Stand-in for androidx.preference.PreferenceFragmentCompat.OnPreferenceStartScreenCallback under the code's obfuscated name (AndroidX Preference): the activity opens a nested screen.
package z3;

import androidx.preference.PreferenceScreen;

public interface t_2 {
    void showPreferenceScreen(PreferenceScreen screen);
}
