/*
 * Forwards to InputCallback.highlight, which accepts null and clears the pending entry.
 */
package highlight;

import input.InputCallback;

/**
 * Draws attention to the main menu entry the helper names, once.
 */
public final class HighlightLauncher {

    public static void show(InputCallback helper) {
        InputCallback.highlight(helper);
    }
}
