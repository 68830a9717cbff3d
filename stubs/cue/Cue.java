// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: Cue, a subtitle text.
package cue;

public final class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
