// Stand-in for a part of Firebase Crashlytics.
package metadata;

/**
 * A reusable byte buffer of a fixed size.
 */
public final class Pool {
    public final byte[] buffer;

    public Pool(int size) {
        this.buffer = new byte[size];
    }
}
