// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: a WebVTT cue being read: its text and settings.
package webvtt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CueInfoBuilder {
    public CharSequence text;
    public final Map settings = new LinkedHashMap();

    public cue.CueBuilder build() {
        // Only the text is copied; Media3 also applies the settings.
        cue.CueBuilder builder = new cue.CueBuilder();
        builder.text = this.text;
        return builder;
    }
}
