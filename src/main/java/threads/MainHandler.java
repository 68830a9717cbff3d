package threads;

/**
 * The main-thread handler (app.util.MainHandler) under the name its callers use.
 */
public final class MainHandler extends app.util.MainHandler {
}
