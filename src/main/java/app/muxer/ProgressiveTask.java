/*
 * Step counter: each onReset call advances one step and reports currentStep out of totalSteps to
 * the listener.
 */
package app.muxer;

import app.logging.BrowserUtils;
import config.remote.RemoteConfig;
import valnonix.apps.libmuxer.muxer.VideoAudioMuxer$MuxerListener;

public final class ProgressiveTask extends RemoteConfig {

    public int currentStep;

    public int totalSteps;

    public VideoAudioMuxer$MuxerListener listener;

    @Override
    public final void onReset() {
        // The listener must be assigned before the first call, and the first call reports step 1.
        currentStep++;
        int[] progressPair = BrowserUtils.toProgressPair(currentStep, totalSteps);
        listener.onProgressUpdate(progressPair[0], progressPair[1]);
    }

    public ProgressiveTask(int i) {
        super(i);
    }
}
