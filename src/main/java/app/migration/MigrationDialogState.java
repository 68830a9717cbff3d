package app.migration;

import android.content.Context;

import app.prefs.PrefsReader;

import valnonix.apps.vd.application.MyApplication;

/**
 * Keeps the state of the old public download directory migration dialog.
 */
public abstract class MigrationDialogState {
    /**
     * Opened once at class load from the application instance, so MyApplication must be
     * initialised before this class is touched.
     */
    public static final PrefsReader preferences =
            new PrefsReader(MyApplication.getInstance().getSharedPreferences("oldPublicDownloadDirectoryMigrationDialogStateSettings", Context.MODE_PRIVATE));
}
