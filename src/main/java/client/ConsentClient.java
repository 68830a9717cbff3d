package client;

import java.util.concurrent.Executor;

import consent.form.ConsentInformation;

/**
 * The consent service's request side: updates run on its executor.
 */
public final class ConsentClient {
    public final ConsentInformation info;
    public final Executor executor;

    public ConsentClient(ConsentInformation info) {
        this.info = info;
        this.executor = info.loader.executor;
    }
}
