// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: a decoded subtitle.
package subtitle;

public interface Subtitle {
}
