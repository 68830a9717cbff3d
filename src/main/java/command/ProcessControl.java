/*
 * Records a start-up exit code, sets the shared enabled flag to whether that code is 0, then calls
 * StreamResolver.buildUrl.
 */
package command;

import app.stream.StreamResolver;

/**
 * Handles the code of a failed start-up step: the app goes on, with setup marked as failed.
 */
public final class ProcessControl {
    public static int lastExitCode;

    public static void handleExitCode(int code) {
        lastExitCode = code;
        // Any nonzero code turns the flag false; a later 0 sets it back to true.
        StaticFlags.enabled.set(code == 0);
        StreamResolver.buildUrl("ProcessControl");
    }
}
