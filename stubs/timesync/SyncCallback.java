// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: told when the time sync finished, to take the new
// clock.
package timesync;

public interface SyncCallback {
    void syncPlaybackClock();
}
