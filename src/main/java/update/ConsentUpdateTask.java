package update;

import android.app.Activity;

import client.ConsentClient;
import common.ConfigWrapper;
import list.ListCallback;
import privacy.RequestParameters;

/**
 * Brings the consent information up to date; the callback or the failure wrapper is told on the
 * main thread.
 */
public final class ConsentUpdateTask implements Runnable {
    public final ConsentClient client;
    public final Activity activity;
    public final RequestParameters parameters;
    public final ListCallback callback;
    public final ConfigWrapper failure;

    public ConsentUpdateTask(ConsentClient client, Activity activity, RequestParameters parameters, ListCallback callback, ConfigWrapper failure) {
        this.client = client;
        this.activity = activity;
        this.parameters = parameters;
        this.callback = callback;
        this.failure = failure;
    }

    @Override
    public void run() {
        this.client.info.loader.requestUpdate(this.parameters.info.params, this.callback, this.failure);
    }
}
