// Stand-in for a Crashlytics report value (the cause of an exception) under the name the code uses.
package app.download.util;

/**
 * Empty here; in Crashlytics the cause is itself a full exception record.
 */
public final class ExceptionCause {
}
