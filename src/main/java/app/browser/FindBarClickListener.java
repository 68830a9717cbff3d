/*
 * Passes a find-bar button click to its Tab. Action 0 hides the find bar, 1 goes to the previous
 * match and any other value to the next match; Tab's constructor wires 0, 1 and 2 to the cancel,
 * previous and next buttons.
 */
package app.browser;

import android.view.View;

public final class FindBarClickListener
implements View.OnClickListener {
    public final int action;
    public final Tab controller;

    public FindBarClickListener(Tab tab, int n) {
        this.action = n;
        this.controller = tab;
    }

    @Override
    public final void onClick(View view) {
        int n = this.action;
        Tab tab = this.controller;
        switch (n) {
            case 0: {
                tab.hideFindBar();
                return;
            }
            case 1: {
                tab.findPrevious();
                return;
            }
            default: {
                tab.findNext();
                return;
            }
        }
    }
}
