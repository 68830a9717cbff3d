// Stand-in for a part of AndroidX Preference.
package app.ui;

/** Told when a preference screen's preferences were loaded. */
public interface PreferenceLoader {
}
