/*
 * Runs one preference-loading call picked by an integer kind, so a single Runnable class covers
 * several kinds of start-up work.
 */
package tasks;

import app.download.util.DownloadUtils;
import app.media5.AdManager;
import app.player4.ColorAttributes;

/**
 * Start-up work that MyApplication hands to a background thread, chosen by kind: each kind loads
 * one preferences file early, so the screens that need it later do not read the disk on the main
 * thread.
 */
public final class StartupTask implements Runnable {
    public final int kind;

    public StartupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Each case returns at once, so exactly one call runs per task.
        switch (this.kind) {
            case 1:
                AdManager.initInterstitialPrefs();
                return;
            case 6:
                ColorAttributes.initTutorialPreferences();
                return;
            // Every kind other than 1 and 6 ends up here, so an unrecognized kind still runs this
            // call.
            default:
                DownloadUtils.initProblemDialogState();
                return;
        }
    }
}
