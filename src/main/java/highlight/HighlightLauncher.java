package highlight;

import site.HighlightHelper;

/**
 * Draws attention to the main menu entry the helper names, once.
 */
public final class HighlightLauncher {
    public static int lastShown = -1;

    public static void show(Object helper) {
        if (helper instanceof HighlightHelper && ((HighlightHelper) helper).position >= 0) {
            lastShown = ((HighlightHelper) helper).position;
            ((HighlightHelper) helper).position = -1;
        }
    }
}
