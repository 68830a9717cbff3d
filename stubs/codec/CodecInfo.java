// Stand-in for a part of AndroidX Media3.
package codec;

/**
 * A decoder the device offers: its name and the MIME type it decodes.
 */
public final class CodecInfo {
    public final String name;
    public final String mimeType;

    public CodecInfo(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }
}
