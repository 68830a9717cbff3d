// Stand-in for androidx.media.AudioAttributesImplApi21 (AndroidX Media): wraps framework AudioAttributes.
package androidx.media;

import android.media.AudioAttributes;

public class AudioAttributesImplApi21 implements AudioAttributesImpl {
    public final AudioAttributes mAudioAttributes;

    public AudioAttributesImplApi21(AudioAttributes attributes) {
        this.mAudioAttributes = attributes;
    }
}
