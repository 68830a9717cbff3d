// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: SequenceableLoader: a loader that moves on with
// playback.
package source;

import loading.LoadingInfo;

public interface Loadable {
    void advanceTo(long timeUs);

    boolean advanceAll(LoadingInfo info);

    boolean isAnyReady();

    long getMinTimestamp();

    long getNextSampleTime();
}
