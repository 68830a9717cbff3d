/*
 * Immutable pair of a drawable resource id and a label string resource id.
 */
package app.browser.menu2;

public final class MenuItem2 {
    public final int iconRes;
    public final int label;

    public MenuItem2(int iconRes, int label) {
        this.iconRes = iconRes;
        this.label = label;
    }
}
