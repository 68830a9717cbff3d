/*
 * Holds only a mutable context reference; nothing else is kept or done here.
 */
package adsutil;

import android.content.Context;

/** The ad debug dialog's host: its context opens the ad help page. */
public class AdDebugDialog {
    public Context context;

    public AdDebugDialog(Context context) {
        this.context = context;
    }
}
