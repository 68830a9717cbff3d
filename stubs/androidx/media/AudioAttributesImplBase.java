// Stand-in for androidx.media.AudioAttributesImplBase (AndroidX Media): audio attributes as plain fields.
package androidx.media;

public class AudioAttributesImplBase implements AudioAttributesImpl {
    public int mUsage;
    public int mContentType;
    public int mFlags;
    public int mLegacyStream = -1;

    /**
     * Ignores its argument. The AndroidX constructor sets all four fields from its arguments.
     */
    public AudioAttributesImplBase(int unused) {
    }
}
