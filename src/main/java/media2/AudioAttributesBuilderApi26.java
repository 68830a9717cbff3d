/*
 * Adapter whose inherited target is a platform AudioAttributes.Builder. Both usage setters write
 * straight into that builder. buildAudioAttributes wraps the platform result in
 * AudioAttributesImplApi26.
 */
package media2;

import android.media.AudioAttributes;

import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi26;

import app.interop.ObjectAdapter;
import audio.AudioAttributesBuilder;

public final class AudioAttributesBuilderApi26 extends ObjectAdapter {
    public AudioAttributesBuilderApi26(int variant) {
        super(variant);
    }

    @Override
    public final ObjectAdapter withUsage(int usage) {
        ((AudioAttributes.Builder) target).setUsage(usage);
        // Returns this, so chained calls keep configuring the same platform builder. If target is
        // not an AudioAttributes.Builder, the cast throws ClassCastException.
        return this;
    }

    @Override
    public final AudioAttributesImpl buildAudioAttributes() {
        // Each call builds a new platform AudioAttributes from the builder's current state.
        return new AudioAttributesImplApi26(((AudioAttributes.Builder) target).build());
    }

    @Override
    public final AudioAttributesBuilder withUsageCompat(int usage) {
        ((AudioAttributes.Builder) target).setUsage(usage);
        return this;
    }
}
