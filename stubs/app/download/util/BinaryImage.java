// Stand-in for a part of Firebase Crashlytics.
package app.download.util;

/**
 * A native library loaded in the process, as a crash report lists it.
 */
public abstract class BinaryImage {
}
