// Stand-in for a part of Firebase Crashlytics.
package common;

/**
 * Request headers added to every request of a source.
 */
public final class SourceHeaders {
}
