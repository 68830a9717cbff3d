/*
 * Drives the add-download dialog of the downloads screen, first with a refused URL and then with a
 * URL served by a local server, and catches the service intents the dialog starts. A
 * DownloadService built in the test then runs the accepted request. The test polls the download
 * directory until the file reaches the served length before comparing its bytes.
 */
package app.promo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

import app.browser2.BrowserScreen;

import net.jalvovia.RequestKey;

import settings2.AppSettings;
import testing.LocalServer;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

/**
 * The downloads screen's add button: a typed URL is checked and handed to the download service,
 * which saves it under the typed name with the extension of the served type.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDownloadByUrlTest {
    /** The next download the service was asked for, or null. */
    private static Intent nextDownload(MasterActivity activity) {
        // Drains every started service and keeps the last one carrying a RequestKey, so other
        // service starts are skipped and null means no download was asked for.
        Intent download = null;
        for (Intent service; (service = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
            if (service.getSerializableExtra("REQUEST_PARAM") instanceof RequestKey) {
                download = service;
            }
        }
        return download;
    }

    @Test
    public void aTypedUrlIsDownloadedAndANamedSiteRefused() throws Exception {
        byte[] body = new byte[100_000];
        // Seeded random bytes give a body that is the same on every run and unlikely to match by
        // accident.
        new java.util.Random(1).nextBytes(body);
        LocalServer server = new LocalServer().serve("/v/clip", "video/mp4", body);
        // Stores 2 as the accepted policy version before the activity is built.
        BrowserScreen.pref("currentAcceptedPolicyVersion", 2);
        // Asks the activity to open on the downloads view, where the add button lives.
        Intent start = new Intent(Intent.ACTION_MAIN).putExtra("APP_START_VIEW", "SHOW_DOWNLOAD_VIEW_PARAM");
        MasterActivity activity = Robolectric.buildActivity(MasterActivity.class, start).setup().get();
        BrowserScreen.idle();
        activity.findViewById(R.id.downloadAddButton).performClick();
        BrowserScreen.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText url = dialog.findViewById(R.id.url);
        TextInputLayout urlLayout = dialog.findViewById(R.id.urlInputLayout);
        ((EditText) dialog.findViewById(R.id.filename)).setText("clip");

        // The first URL is refused: the layout shows an error, the dialog stays open and no
        // download intent is started.
        url.setText("https://www.youtube.com/watch?v=1");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BrowserScreen.idle();
        assertNotNull(urlLayout.getError());
        assertTrue(dialog.isShowing());
        assertNull(nextDownload(activity));

        // The local server's URL passes, and the RequestKey carries it unchanged.
        url.setText(server.url("/v/clip"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BrowserScreen.idle();
        Intent download = nextDownload(activity);
        assertEquals(server.url("/v/clip"), ((RequestKey) download.getSerializableExtra("REQUEST_PARAM")).url);
        assertFalse(dialog.isShowing());

        // The service, started as the system does on Wi-Fi, names the file after the served type.
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info reports Wi-Fi as connected before the service is created.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // The service is built here and its onStartCommand is called directly, with the captured
        // intent and start id 1, outside the started-service queue.
        Robolectric.buildService(DownloadService.class).create().get().onStartCommand(download, 0, 1);
        File file = new File(AppSettings.getDownloadDirectory(), "clip.mp4");
        // Polls for up to 1000 × 20 ms, which is 20 seconds, until the file is as long as the
        // body, because the file is not complete when onStartCommand returns.
        for (int i = 0; i < 1000 && file.length() < body.length; i++) {
            Thread.sleep(20);
        }
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        server.close();
    }
}
