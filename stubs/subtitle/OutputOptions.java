// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: SubtitleParser.OutputOptions, from when cues are
// wanted.
package subtitle;

public final class OutputOptions {
    public final long startTimeUs;
    public final boolean outputAllCues;

    public OutputOptions(long startTimeUs, boolean outputAllCues) {
        this.startTimeUs = startTimeUs;
        this.outputAllCues = outputAllCues;
    }
}
