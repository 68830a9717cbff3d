package preference;

import androidx.preference.Preference;

/**
 * Told when a preference row is clicked.
 */
public interface PreferenceClickListener extends Preference.OnPreferenceClickListener {
}
