// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: DashMediaSource: the server clock offset, and
// processManifest which uses it.
package dash;

public abstract class DashSource {
    public static final int CLASS_ID = 0;
    public long elapsedRealtimeOffsetMs;

    public abstract void processManifest(boolean scheduleRefresh);
}
