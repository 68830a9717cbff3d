// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: LoadingInfo, where playback is.
package loading;

public final class LoadingInfo {
    public final long playbackPositionUs;

    public LoadingInfo(long playbackPositionUs) {
        this.playbackPositionUs = playbackPositionUs;
    }
}
