package media2;

import androidx.media.AudioAttributesImpl;

/**
 * Fluent contract for building audio attributes. Each setter returns the builder so calls can
 * chain before build() produces the result.
 */
public interface AttributesBuilder {

    AudioAttributesImpl build();

    AttributesBuilder setContentType(int contentType);

    AttributesBuilder setFlags(int flags);

    AttributesBuilder setUsage(int usage);
}
