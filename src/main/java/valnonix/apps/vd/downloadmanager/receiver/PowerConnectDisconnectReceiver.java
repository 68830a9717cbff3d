/*
 * Turns power connect and disconnect broadcasts into DOWNLOAD_BATTERY_CHARGER_STATE_CHANGE_IND
 * intents for DownloadService, with IS_BATTERY_CHARGING_PARAM set to true for connect and false
 * for disconnect; exceptions are logged, not thrown.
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

public class PowerConnectDisconnectReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        try {
            // A broadcast without an action is ignored; otherwise the equals checks below would
            // throw NullPointerException.
            if (intent.getAction() == null) {
                return;
            }
            // Any action other than the two power actions falls through both branches and sends
            // nothing.
            if (intent.getAction().equals("android.intent.action.ACTION_POWER_CONNECTED")) {
                final ServiceStarter logger = new DownloadIntentFactory();
                final Intent intent2 = new Intent("DOWNLOAD_BATTERY_CHARGER_STATE_CHANGE_IND", null, logger.application, DownloadService.class);
                intent2.putExtra("IS_BATTERY_CHARGING_PARAM", true);
                logger.startServiceSafely(intent2);
            } else if (intent.getAction().equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
                final ServiceStarter logger2 = new DownloadIntentFactory();
                final Intent intent3 = new Intent("DOWNLOAD_BATTERY_CHARGER_STATE_CHANGE_IND", null, logger2.application, DownloadService.class);
                intent3.putExtra("IS_BATTERY_CHARGING_PARAM", false);
                logger2.startServiceSafely(intent3);
            }
        } catch (Exception ex) {
            // Logged and swallowed so that a failed service start does not propagate out of
            // onReceive.
            BrowserUtils.logThrowable(ex);
            StreamResolver.buildUrl("PowerConnectDisconnectReceiver");
        }
    }
}
