/*
 * Wraps a PromptPreferences so callers can force its preference file open early with load or fetch
 * it with getPrefs; both go through the same getPreferences call.
 */
package prefstore;

import android.content.SharedPreferences;

import appdialog.PromptPreferences;

/** The preference file of an in-app prompt (rate us, share the app), opened on demand. */
public final class PrefStore {
    public final PromptPreferences prompt;

    public PrefStore(PromptPreferences prompt) {
        this.prompt = prompt;
    }

    /** Opens the file if it is not open yet. */
    public final void load() {
        // The returned preferences are dropped; only the opening matters.
        prompt.getPreferences();
    }

    public final SharedPreferences getPrefs() {
        return prompt.getPreferences();
    }
}
