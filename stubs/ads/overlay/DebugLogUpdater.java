// Stand-in for the ad service's debug log updater: asks it to turn its debug logging on or off. The ad service is not part of this build, so the
// update completes at once with nothing to change.
package ads.overlay;

import android.content.Context;

import util.concurrent.ByteSource;

public final class DebugLogUpdater {
    public final Context context;

    public DebugLogUpdater(Context context) {
        this.context = context;
    }

    public ByteSource create() {
        util.concurrent.CallableTask task = new util.concurrent.CallableTask(() -> Boolean.FALSE);
        task.run();
        return task;
    }
}
