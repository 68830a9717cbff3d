/*
 * Receives broadcasts for the browser and acts in one of two ways, chosen by kind. Kind 0 handles
 * ad-block intents: it shows a dialog for a filter parsing error, or passes a whitelisted host to
 * every open tab. Any other kind records unseen downloads in shared preferences and refreshes the
 * downloads badge if one exists.
 */
package app.browser2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import app.alert.DialogParams;

import java.util.ArrayList;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import config.remote.RemoteConfig;
import app.dialog.OverlayElevationDialogBuilder;
import app.downloads.DownloadsBadge;
import webview.BrowserTab;

import app.dialog.listeners.DialogClickListener;
import app.dialog.listeners.DialogDismissListener;

public final class BrowserBroadcastReceiver extends BroadcastReceiver {

    /**
     * Only 0 is special; every non-zero value takes the downloads branch.
     */
    public int kind;
    public final BrowserViewContainer browser;

    public BrowserBroadcastReceiver(final BrowserViewContainer browser, int kind) {
        super();
        this.kind = kind;
        this.browser = browser;
    }

    /**
     * Normalises kind to 0 or 1, and the third argument is not used. For example, kind 1 stays 1,
     * while kind 5 or kind 0 becomes 0 and so gets the ad-block handling.
     */
    public BrowserBroadcastReceiver(BrowserViewContainer browser, int kind, int ignored) {
        this(browser, kind != 1 ? 0 : 1);
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        switch (this.kind) {
            case 0: {
                // is trying to show the adblock filters parsing error dialog?
                if ("ADBLOCK_PARSING_ERROR_MSG".equals(intent.getAction())) {
                    final BaseBundle extras = intent.getExtras();
                    // Missing extras or a missing key give an empty name, which is still formatted
                    // into the message.
                    final String filterName = ((extras != null) ? extras.getString("ADBLOCK_PARSING_ERROR_MSG_FILTER_NAME_PARAM", "") : "");
                    // The same RemoteConfig instance backs both the OK click and the dismiss
                    // listener, so both paths reach the same object.
                    final RemoteConfig onClickListener = new RemoteConfig(27);
                    final OverlayElevationDialogBuilder dlgBuilder = new OverlayElevationDialogBuilder(context);
                    dlgBuilder.setTitle(R.string.adBlockSubscribeErrorDialogTitle);
                    final String message = context.getString(R.string.adBlockSubscribeErrorDialogSummary, filterName);
                    final DialogParams params = dlgBuilder.params;
                    params.message = message;
                    dlgBuilder.setPositiveButton(R.string.okButton, new DialogClickListener(onClickListener, 0));
                    params.onDismissListener = new DialogDismissListener(onClickListener, 0);

                    // show the dialog.
                    dlgBuilder.create().show();

                    // has the ad block white list changed?
                } else if ("ADBLOCK_WHITE_LIST_MODIFIED_MSG".equals(intent.getAction())) {
                    // let every tab know about the modified host.
                    final BaseBundle extras = intent.getExtras();
                    // Without extras the empty string is passed on to each tab.
                    final String modifiedHost = ((extras != null) ? extras.getString("ADBLOCK_WHITE_LIST_MODIFIED_MSG_HOSTNAME_PARAM", "") : "");
                    // Iterates the live tab list and relies on it being an ArrayList of
                    // BrowserTab; any other type would fail the cast.
                    for (BrowserTab tab : (ArrayList<BrowserTab>) this.browser.tabManager.tabs) {
                        tab.setUserAgent(modifiedHost);
                    }
                }
                return;
            }
            default: {
                // The flag is written with apply(), so it is saved asynchronously, in private mode
                // 0.
                MyApplication.getInstance().getSharedPreferences("NEW_DOWNLOADS_INFO_STORE", 0).edit()
                        .putBoolean("HAS_UNSEEN_DOWNLOADS_KEY", true).apply();
                DownloadsBadge downloadsBadge = this.browser.downloadsBadge;
                // The badge is refreshed only when it exists; the stored flag records the unseen
                // downloads either way.
                if (downloadsBadge != null) {
                    downloadsBadge.update();
                }
                return;
            }
        }
    }

}
