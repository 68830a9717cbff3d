// Stand-in for a part of AndroidX Media3.
package app.media.text;

import java.util.List;

/**
 * The subtitle lines shown at one time.
 */
public final class CueGroup {
    public final List<CharSequence> cues;

    public CueGroup(List<CharSequence> cues) {
        this.cues = cues;
    }
}
