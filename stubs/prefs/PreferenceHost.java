// Stand-in for a part of AndroidX Preference.
package prefs;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A settings screen: its preference manager, which holds the preference screen, and the list it
 * shows them in.
 */
public final class PreferenceHost {
    public PreferenceManager manager;
    public RecyclerView list;
}
