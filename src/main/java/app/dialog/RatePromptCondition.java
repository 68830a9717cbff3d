/*
 * Decides from stored preferences whether the rate or share prompt may appear. Mode 1 uses the
 * RateUs store; any other mode uses the AppShareDialog store.
 */
package app.dialog;

import appdialog.PromptPreferences;

import java.util.concurrent.TimeUnit;

public final class RatePromptCondition extends PromptPreferences {

    public int mode;

    public int minPositiveActions;

    public int intervalDays;

    /** The go-pro dialog's waits: days after install before the first showing, then between showings. */
    public int firstShowDelayDays;

    public int repeatIntervalDays;

    public RatePromptCondition(int i, int i8, int kind) {
        super(kind != 1 ? "AppShareDialog" : "RateUs");
        this.mode = kind;
        this.minPositiveActions = i;
        this.intervalDays = i8;
    }

    /**
     * Mode 0 requires no never-show flag, at least minPositiveActions, and intervalDays since the
     * last showing. A missing time reads as 0 and so passes. Other modes also require that no
     * rating was given, and skip the time check when no time is stored. Example: intervalDays 3
     * with a last showing 2 days ago gives 2 days < 3 days, so false.
     */
    public boolean shouldShowPrompt() {
        int i = this.mode;
        switch (i) {
            case 1:
            default:
                return !getPreferences().getBoolean("WAS_RATING_GIVEN_KEY", false) && !getPreferences().getBoolean("NEVER_SHOW_KEY", false) && getPreferences().getInt("POSITIVE_ACTION_COUNT_KEY", 0) >= this.minPositiveActions && (!getPreferences().contains("LAST_SHOWN_TIME_KEY") || System.currentTimeMillis() - getPreferences().getLong("LAST_SHOWN_TIME_KEY", 0L) >= TimeUnit.DAYS.toMillis((long) this.intervalDays));
            case 0:
                return !getPreferences().getBoolean("NEVER_SHOW_KEY", false) && getPreferences().getInt("POSITIVE_ACTION_COUNT_KEY", 0) >= this.minPositiveActions && System.currentTimeMillis() - getPreferences().getLong("LAST_SHOWN_TIME_KEY", 0L) >= TimeUnit.DAYS.toMillis((long) this.intervalDays);
        }
    }

    /**
     * Uses the given store name and leaves mode at 0, so shouldShowPrompt applies the mode 0
     * rules.
     */
    public RatePromptCondition(String s) {
        super(s);
    }
}
