// Stand-in for the consent service's update request: asks for the user's consent information off the main thread; the listeners hear the answer on
// the main thread.
package consentsdk;

import android.app.Activity;

import consent.api.InfoUpdateFailureListener;
import j9.ConsentUpdateListener;
import progress.ProgressListener;
import request.ConsentParams;

public final class ConsentRequest implements Runnable {
    public final ProgressListener loader;
    public final Activity activity;
    public final ConsentParams params;
    public final ConsentUpdateListener onUpdated;
    public final InfoUpdateFailureListener onFailure;

    public ConsentRequest(ProgressListener loader, Activity activity, ConsentParams params, ConsentUpdateListener onUpdated, InfoUpdateFailureListener onFailure) {
        this.loader = loader;
        this.activity = activity;
        this.params = params;
        this.onUpdated = onUpdated;
        this.onFailure = onFailure;
    }

    @Override
    public final void run() {
        this.loader.requestUpdate(this.params, this.onUpdated, this.onFailure);
    }
}
