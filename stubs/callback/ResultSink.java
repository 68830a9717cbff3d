// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: takes the cues a parser gives.
package callback;

public interface ResultSink extends util.Consumer {
}
