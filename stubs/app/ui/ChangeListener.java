// Stand-in for a part of AndroidX Preference.
package app.ui;

/** Told when a preference's value changes. */
public interface ChangeListener {
}
