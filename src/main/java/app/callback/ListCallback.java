/*
 * Holds a service starter and falls back to a default when none is given.
 */
package app.callback;

import app.service.ClassServiceStarter;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

/**
 * Sends the service's internal intents back to the download service; a null starter means the
 * default one for DownloadService.
 */
public final class ListCallback {
    public final Object starter;

    public ListCallback(Object starter) {
        // A null starter becomes a ClassServiceStarter for DownloadService, so starter is never
        // null.
        this.starter = starter != null ? starter : new ClassServiceStarter(DownloadService.class);
    }
}
