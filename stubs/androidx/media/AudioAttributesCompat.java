// Stand-in for androidx.media.AudioAttributesCompat (AndroidX Media): b is the AUDIBILITY_ENFORCED flag.
package androidx.media;

public class AudioAttributesCompat {
    public static final int b = 1;

    final AudioAttributesImpl impl;

    public AudioAttributesCompat(AudioAttributesImpl impl) {
        this.impl = impl;
    }
}
