/*
 * Seeds the download store with one running and one failed task, launches the main activity
 * offline, and drives the downloads screen. Row actions are checked only as far as the request
 * intents they send to DownloadService. answer then plays the service's part by updating the store
 * and broadcasting, so the list's reactions can be checked. row, progress and act find rows among
 * the list's attached children by their name text, so they see only bound rows.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.browser5.DownloadStore;
import app.browser5.ServiceLocator;
import app.download.adapter.MoreActionsClickListener;
import app.main.MasterFragment;
import app.model.DownloadTask;
import app.player4.ColorAttributes;
import net.jalvovia.RequestKey;
import settings2.AppSettings;
import valnonix.apps.vd.R;
import valnonix.apps.vd.Start;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

/**
 * The downloads screen: running downloads with their progress, the row menu's requests to the
 * download service and the list following its answers, the warning banners, the add-by-URL button.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {
    private MasterActivity activity;
    private DownloadsFragment screen;

    /**
     * Returns null when no bound row carries the name, which the removal checks rely on.
     */
    private View row(String name) {
        for (int i = 0; i < screen.downloadList.getChildCount(); i++) {
            View row = screen.downloadList.getChildAt(i);
            TextView title = row.findViewById(R.id.name);
            if (title != null && name.contentEquals(title.getText())) {
                return row;
            }
        }
        return null;
    }

    private int progress(String name) {
        // DonutProgress holds a float, and the cast drops any fraction.
        return (int) ((DonutProgress) row(name).findViewById(R.id.progressBar)).getProgress();
    }

    /** Picks an entry of the row's action menu; returns the request sent to the download service. */
    private Intent act(String name, int item) {
        // Clearing first makes the next started service the one this click sends.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        View button = row(name).findViewById(R.id.moreActionsButton);
        button.performClick();
        // The popup window is reached through the click listener the button holds, and its entries
        // are looked up by id.
        MoreActionsClickListener menu = (MoreActionsClickListener) shadowOf(button).getOnClickListener();
        View entry = menu.popupWindow.getContentView().findViewById(item);
        // An entry must be visible in the task's current state, so picking an action the menu
        // hides fails here.
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), request.getComponent().getClassName());
        return request;
    }

    /** The download service's answer: the task's new state, then its broadcast. */
    private void answer(String action, long id, int state) {
        DownloadStore session = ServiceLocator.getDownloadStore();
        // A negative state means the service removed the task; any other value is the task's new
        // status.
        if (state < 0) {
            session.remove(id);
        } else {
            session.setStatus(state, id);
        }
        // The store is changed before the broadcast, so the screen finds the new state when it
        // reacts.
        ColorAttributes.sendLocalBroadcast(new Intent(action).putExtra("DOWNLOAD_ID_PARAM", id));
        Start.idle();
    }

    @Test
    public void progressRowActionsBannersAndAddButton() {
        Start.acceptPolicy(false);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and wifi disconnected, the device is offline; together with the
        // failed task, this shows the connection warning.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
        DownloadStore session = ServiceLocator.getDownloadStore();
        String dir = AppSettings.getDownloadDirectory();
        DownloadTask running = new DownloadTask(0, false, 1, 0, "clip.mp4", false, new RequestKey("https://example.org/clip.mp4"), dir,
                2048, 250, 0, 1000, -1, 1, "video/mp4");
        DownloadTask failed = new DownloadTask(0, false, 4, 2004, "lost.mp4", false, new RequestKey("https://example.org/lost.mp4"), dir,
                0, 10, 0, 1000, -1, 2, "video/mp4");
        // Both tasks are in the store before launch, so they are listed when the screen first
        // binds.
        session.add(running);
        session.add(failed);

        activity = Start.launch(null).get();
        MasterFragment master = (MasterFragment) activity.contentFragment;
        master.showView(master.downloadView);
        // Once the download view is shown, the downloads screen is its delegate.
        screen = (DownloadsFragment) master.downloadView.delegate;
        Start.idle();

        // The running download with its progress, followed by the poll as bytes come in.
        assertEquals(25, progress("clip.mp4"));
        // Reporting 500 through setPartRangeNoSave moves the bar from 25 to 50 with no broadcast,
        // so the screen must be reading the store by itself.
        session.setPartRangeNoSave(running.id, 500, System.currentTimeMillis());
        Start.idle();
        assertEquals(50, progress("clip.mp4"));

        // Offline with a download that lost its connection: the warning; the battery hint beside it.
        View errors = screen.rootView.findViewById(R.id.errorMessageContainer);
        assertEquals(View.VISIBLE, errors.getVisibility());
        assertEquals(activity.getString(R.string.noConnectionMsg), ((TextView) errors.findViewById(R.id.msg)).getText().toString());
        View battery = screen.rootView.findViewById(R.id.messageContainer);
        assertEquals(activity.getString(R.string.batteryOptimizationOnMsg), ((TextView) battery.findViewById(R.id.msg)).getText().toString());
        // The end button hides the battery hint and stores showPowerSavingOnMsg as false, so the
        // hint stays off.
        battery.findViewById(R.id.endButton).performClick();
        assertEquals(View.GONE, battery.getVisibility());
        assertFalse(AppSettings.preferences.getBoolean("showPowerSavingOnMsg", true));

        // Pause, resume, restart and remove go to the service; the list follows its answers.
        Intent pause = act("clip.mp4", R.id.pauseDownload);
        assertEquals("DOWNLOAD_PAUSE_REQ", pause.getAction());
        assertEquals(running.id, pause.getLongExtra("DOWNLOAD_ID_PARAM", -1));
        // After an answer with state 2, the row shows the paused text.
        answer("DOWNLOAD_PAUSE_RESP", running.id, 2);
        assertEquals(activity.getString(R.string.downloadPaused), ((TextView) row("clip.mp4").findViewById(R.id.state)).getText().toString());
        assertEquals("DOWNLOAD_RESUME_REQ", act("clip.mp4", R.id.resumeDownload).getAction());
        // Restart is offered on the failed download and carries that task's id.
        Intent restart = act("lost.mp4", R.id.restartDownload);
        assertEquals("DOWNLOAD_RESTART_REQ", restart.getAction());
        assertEquals(failed.id, restart.getLongExtra("DOWNLOAD_ID_PARAM", -1));
        assertEquals("DOWNLOAD_REMOVE_REQ", act("lost.mp4", R.id.removeDownload).getAction());
        answer("DOWNLOAD_REMOVE_RESP", failed.id, -1);
        assertNull(row("lost.mp4"));
        // With the failed download gone, the connection warning hides, although the device is
        // still offline.
        assertEquals(View.GONE, errors.getVisibility());
        answer("DOWNLOAD_REMOVE_RESP", running.id, -1);
        // Once both tasks are removed, the empty view shows.
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());

        // The add button offers the copied address in the add-download dialog.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied URL prefills the add dialog, and the filename is taken from the URL's last
        // path segment.
        clipboard.setPrimaryClip(ClipData.newPlainText("url", "https://example.org/new.mp4"));
        // Clearing makes the service started by the dialog's positive button the only one left to
        // read.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        screen.addButton.performClick();
        Start.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("https://example.org/new.mp4", ((EditText) dialog.findViewById(R.id.url)).getText().toString());
        assertEquals("new.mp4", ((EditText) dialog.findViewById(R.id.filename)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(start);
        assertEquals("DOWNLOAD_START_REQ", start.getAction());
    }
}
