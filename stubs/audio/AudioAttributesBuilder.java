// Stand-in for a part of AndroidX Media.
package audio;

import androidx.media.AudioAttributesImpl;

/**
 * Builds audio attributes step by step.
 */
public interface AudioAttributesBuilder {
    AudioAttributesImpl buildAudioAttributes();

    AudioAttributesBuilder withUsageCompat(int usage);

    AudioAttributesBuilder setFlags2(int flags);

    AudioAttributesBuilder setContentType2(int contentType);
}
