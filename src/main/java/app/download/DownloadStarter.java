/*
 * Keeps the request and source of the latest startDownload call, so that onInput, called later by
 * the info dialog, can start the download under the confirmed name.
 */
package app.download;

import android.app.Activity;

import app.download.util.DownloadUtils;
import app.media5.AdManager;
import app.model.SourceLink;
import dialogs.InfoChangeListener;
import net.jalvovia.RequestKey;
import settings2.AppSettings;

/**
 * Starts the download of a single file. Kind 1 (a link or a page's download) first shows the
 * change-download-info dialog when the browserShowDownloadDialog setting is on, so the user can
 * confirm or rename; kind 2 (the add-download dialog) starts at once.
 */
public final class DownloadStarter implements InfoChangeListener {
    public final Activity activity;
    public final int kind;
    public RequestKey request;
    public SourceLink source;

    public DownloadStarter(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void startDownload(String fileName, RequestKey request, SourceLink source) {
        // Stored before the dialog opens. A second startDownload call before the user confirms
        // replaces them, and onInput then uses the newer pair.
        this.request = request;
        this.source = source;
        // The dialog is shown only for kind 1 with the setting on, and a missing preference falls
        // back to showDownloadDialogDefault. Kind 2, for example, always skips straight to the
        // direct start below.
        if (kind == 1 && AppSettings.preferences.getBoolean("browserShowDownloadDialog", AppSettings.showDownloadDialogDefault)) {
            try {
                AdManager.createChangeInfoDialog(activity, null, fileName, request.url, false, this).show();
                // Returning here leaves starting the download to onInput.
                return;
            } catch (java.io.UnsupportedEncodingException e) {
                // The dialog only decodes the URL for its preview; the download goes on without it.
            }
        }
        DownloadUtils.startSingleDownload(activity, fileName, request, source);
    }

    /** The name the user confirmed in the dialog. */
    @Override
    public void onInput(String fileName) {
        DownloadUtils.startSingleDownload(activity, fileName, request, source);
    }
}
