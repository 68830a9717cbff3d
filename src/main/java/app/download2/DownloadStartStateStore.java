/*
 * Gives one shared reader over the private downloadStartStateSettings preferences. They are opened
 * through the application context the first time the class loads.
 */
package app.download2;

import android.content.Context;

import app.logging.BrowserUtils;

import app.prefs.PrefsReader;

public abstract class DownloadStartStateStore {
    public static final PrefsReader store = new PrefsReader(BrowserUtils.application.getSharedPreferences("downloadStartStateSettings", Context.MODE_PRIVATE));
}
