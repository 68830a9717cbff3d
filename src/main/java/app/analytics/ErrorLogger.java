/*
 * Contract for reporting exceptions, warnings and throwables once init has run.
 */
package app.analytics;

public interface ErrorLogger {
    void init();

    void logException(String message, Exception exception);

    void logWarning(String message);

    void recordError(Throwable throwable);
}
