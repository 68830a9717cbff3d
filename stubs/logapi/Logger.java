// Stand-in for a part of SLF4J.
package logapi;

/**
 * A named logger.
 */
public interface Logger {
    String getName();

    void trace(String message, Object... args);

    void debug(String message);

    void info(String message);

    void warn(String message, Object... args);

    void error(Object tag, String message);

    void logException(Exception e);

    void errorWithException(String message, Exception e);

    boolean isEnabled();

    void logAll(Object... items);

    void logTagged(Object tag, String message);

    void logCode(Integer code);

    void close();
}
