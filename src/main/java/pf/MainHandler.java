package pf;

/**
 * The main thread's handler (app.common.MainHandler) under the name the ad and browser code use.
 */
public abstract class MainHandler extends app.common.MainHandler {
}
