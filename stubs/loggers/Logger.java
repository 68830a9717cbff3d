// Stand-in for a part of SLF4J.
package loggers;

/**
 * A named logger whose calls are recorded as events.
 */
public interface Logger {
    boolean isEnabled();

    String getName();

    void logTagged(Object object, String who);

    void logCode(Integer code);

    void logException(Exception exception);

    void info(String message);

    void debug(String message);

    void warn(String message, Object... objects);

    void trace(String message, Object... objects);

    void error(Object object, String who);

    void errorWithException(String message, Exception exception);

    void logAll(Object... objects);

    void close();
}
