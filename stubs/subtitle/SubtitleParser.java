// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: SubtitleParser.
package subtitle;

public interface SubtitleParser {
    Subtitle decodeSample(byte[] data, int startOffset, int endOffset);

    void release();

    void parseBytes(byte[] data, OutputOptions options, callback.ResultSink output);

    void parseWebvtt(byte[] data, int offset, int length, OutputOptions options, util.Consumer output);
}
