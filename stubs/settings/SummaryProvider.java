// Stand-in for a part of AndroidX Preference.
package settings;

import androidx.preference.Preference;

/**
 * Gives a preference's summary.
 */
public interface SummaryProvider {
    CharSequence provideSummary(Preference preference);
}
