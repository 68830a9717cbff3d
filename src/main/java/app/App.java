/*
 * Captures the application instance once, at class load, so that instance must exist before this
 * class is first touched.
 */
package app;

import android.content.Context;

import valnonix.apps.vd.application.MyApplication;

/** The application context of classes that open their preferences when they load. */
public abstract class App {
    public static final Context context = MyApplication.getInstance();
}
