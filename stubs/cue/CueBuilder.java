// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: Cue.Builder.
package cue;

public final class CueBuilder {
    public CharSequence text;

    public Cue build() {
        return new Cue(this.text);
    }
}
