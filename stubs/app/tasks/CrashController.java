// Stand-in for a part of Firebase Crashlytics.
package app.tasks;

import settings.CrashSettings;

/**
 * The crash reporter's parts: its collection settings, its report handler and its start time.
 */
public final class CrashController {
    public final CrashSettings settings;
    public final CrashHandler handler;
    public final long startTime;

    public CrashController(CrashSettings settings, CrashHandler handler, long startTime) {
        this.settings = settings;
        this.handler = handler;
        this.startTime = startTime;
    }
}
