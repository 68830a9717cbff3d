package callback;

/**
 * A screen that other parts of the app call back.
 */
public interface ActivityCallback {
}
