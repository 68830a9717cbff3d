// Stand-in for a part of AndroidX Preference.
package app.ui;

/** Told when preferences are added to or removed from a screen. */
public interface HierarchyListener {
}
