package app.media4;

/**
 * A callback invoked without arguments.
 */
public interface Callback {
    void invoke();
}
