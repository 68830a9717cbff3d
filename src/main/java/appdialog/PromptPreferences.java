/*
 * Each prompt names its own preference file. The file is opened on the first getPreferences call,
 * and the same object is returned afterwards.
 */
package appdialog;

import android.content.Context;
import android.content.SharedPreferences;

import app.logging.BrowserUtils;

/**
 * The stored state of an in-app prompt (positive action count, last shown time, never-show flag)
 * in its own preference file.
 */
public abstract class PromptPreferences {
    public final String name;
    private SharedPreferences preferences;

    public PromptPreferences(String name) {
        this.name = name;
    }

    /**
     * synchronized so that concurrent first calls open the file once. BrowserUtils.application
     * must be set before the first call, and MODE_PRIVATE keeps the file to this app.
     */
    public final synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = BrowserUtils.application.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return preferences;
    }
}
