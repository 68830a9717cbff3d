/*
 * Lets implementers write onPreferenceChange with a Serializable value; the default a(...)
 * forwards both arguments to it and returns the same answer.
 */
package preference;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * Told of a preference's new value before it is saved; false keeps the old value.
 */
public interface PreferenceChangeListener extends Preference.OnPreferenceChangeListener {
    boolean onPreferenceChange(Preference preference, Serializable newValue);

    @Override
    default boolean a(Preference preference, Serializable newValue) {
        return onPreferenceChange(preference, newValue);
    }
}
