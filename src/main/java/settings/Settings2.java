/*
 * Holds process-wide statics: activityTracker stays null until something assigns it, and
 * listenerRegistry is one shared listener list created at class load. Each instance carries only
 * its kind.
 */
package settings;

import java.util.ArrayList;

import text.Messages;

/**
 * App-wide registries: the activity tracker and the app-lock listeners. Built with kind 27 it is
 * the application's scheduler handle; with kind 29 it is the default message source of the file
 * operations.
 */
public class Settings2 extends Messages {
    public static tracking.ActivityTracker activityTracker;
    public static final Registry listenerRegistry = new Registry();

    public final int kind;

    public Settings2(int kind) {
        this.kind = kind;
    }

    /** The listeners told of the app's activities, such as the app lock. */
    public static final class Registry {
        public final ArrayList listeners = new ArrayList();
    }
}
