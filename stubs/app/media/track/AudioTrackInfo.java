// Stand-in for a part of AndroidX Media3.
package app.media.track;

import android.media.AudioAttributes;

/**
 * How audio is played, with the platform attributes it maps to.
 */
public final class AudioTrackInfo {
    public final int usage;
    public final int contentType;
    public PlatformAttributes platformAttributes;

    public AudioTrackInfo(int usage, int contentType) {
        this.usage = usage;
        this.contentType = contentType;
    }

    public PlatformAttributes getPlatformAttributes() {
        if (this.platformAttributes == null) {
            // Only usage and content type are set, unlike Media3, which also sets flags and
            // capture policy.
            this.platformAttributes = new PlatformAttributes(new AudioAttributes.Builder()
                    .setUsage(this.usage).setContentType(this.contentType).build());
        }
        return this.platformAttributes;
    }

    /** Holder of the platform AudioAttributes. */
    public static final class PlatformAttributes {
        public final Object audioAttributes;

        public PlatformAttributes(Object audioAttributes) {
            this.audioAttributes = audioAttributes;
        }
    }
}
