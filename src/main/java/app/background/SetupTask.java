/*
 * Makes sure the app's files and cache directories exist, under one shared lock, and throws
 * CommandException with code 1 or 2 for whichever check fails first. Reporter turns such a code
 * into a logged message.
 */
package app.background;

import android.content.Context;

import java.io.File;

import app.logging.BrowserUtils;
import command.CommandException;
import setup.SetupLock;

/**
 * Background setup at process start: makes sure the app's own folders exist.
 */
public final class SetupTask {
    public static final SetupLock lock = new SetupLock();
    public static final Reporter reporter = new Reporter();

    public static void run(Context context) throws CommandException {
        // The lock keeps concurrent runs from interleaving their checks and directory creation.
        synchronized (lock) {
            ensureDirectory(context.getFilesDir(), 1);
            ensureDirectory(context.getCacheDir(), 2);
        }
    }

    private static void ensureDirectory(File dir, int code) throws CommandException {
        // Passes when the directory already exists or mkdirs creates it; a null directory also
        // fails, with the message "Can't create null".
        if (dir == null || !dir.isDirectory() && !dir.mkdirs()) {
            throw new CommandException(code, "Can't create " + dir);
        }
    }

    public static final class Reporter {
        public void report(int code, Context context, String step) {
            BrowserUtils.reportMessage("Setup step " + step + " of " + context.getPackageName() + " failed with code " + code);
        }
    }
}
