/*
 * Forwards every broadcast it gets to DownloadService as DOWNLOAD_CONNECTIVITY_CHANGE_IND, without
 * looking at the received action or extras.
 */
package valnonix.apps.vd.downloadmanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.logging.BrowserUtils;

import app.download4.DownloadIntentFactory;

import valnonix.apps.vd.downloadmanager.service.DownloadService;

import app.service.ServiceStarter;

import app.stream.StreamResolver;

public class ConnectivityChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        try {
            final ServiceStarter logger = new DownloadIntentFactory();
            logger.startServiceSafely(new Intent("DOWNLOAD_CONNECTIVITY_CHANGE_IND", null, logger.application, DownloadService.class));
        } catch (Exception ex) {
            // Failures while starting the service are logged and swallowed, so onReceive never
            // throws.
            BrowserUtils.logThrowable(ex);
            StreamResolver.buildUrl("ConnectivityChangeReceiver");
        }
    }
}
