// Stand-in for a part of Firebase Crashlytics.
package app.download.util;

/**
 * The load address, size, name and build id of a native library.
 */
public final class BinaryImageInfo extends BinaryImage {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public BinaryImageInfo(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }
}
