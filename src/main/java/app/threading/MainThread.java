package app.threading;

import android.os.Handler;

import app.common.MainHandler;

/**
 * The handler of the main thread.
 */
public abstract class MainThread {
    public static final Handler handler = MainHandler.handler;
}
