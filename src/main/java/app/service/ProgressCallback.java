/*
 * A final reference to the service, set once so the worker thread can reach it.
 */
package app.service;

import android.app.Service;

/**
 * Holds the running service for its worker thread, which stops it when idle.
 */
public final class ProgressCallback {
    public final Service service;

    public ProgressCallback(Service service) {
        this.service = service;
    }
}
