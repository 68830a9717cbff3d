// Stand-in for the crash reporting service: keeps whether collection is on, and logs non-fatal errors and messages on its own worker thread instead
// of sending them anywhere.
package reporting;

import android.content.Context;

import app.tasks.CrashController;
import app.tasks.CrashHandler;

import apps.AppInfo;

import settings.CrashSettings;

import valnonix.apps.vd.application.MyApplication;

import workers.BackgroundWorker;

public final class CrashReporter {
    private static CrashReporter instance;

    public final CrashController controller;

    public CrashReporter(Context context) {
        AppInfo app = new AppInfo(context);
        this.controller = new CrashController(new CrashSettings(app), new CrashHandler(new BackgroundWorker()), System.currentTimeMillis());
    }

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            // Built lazily from the app's context; Crashlytics instead gets its instance from the
            // default FirebaseApp.
            instance = new CrashReporter(MyApplication.getInstance());
        }
        return instance;
    }
}
