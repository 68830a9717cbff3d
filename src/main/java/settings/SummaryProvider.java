package settings;

import androidx.preference.Preference;

/**
 * Gives a preference's summary.
 */
public interface SummaryProvider {
    CharSequence provideSummary(Preference preference);
}
