// Stand-in for a part of AndroidX Preference.
package app.ui;

/**
 * A list adapter that adjusts the accessibility node of the item at a position.
 */
public interface ProvisionRequest {
    void initItemAccessibility(int position);
}
