// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: a media source handle.
package media;

public interface SourceHandle {
}
