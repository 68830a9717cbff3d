package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.browser2.BrowserScreen;

import net.jalvovia.RequestKey;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

/** The downloads screen's add button: a typed URL is checked and handed to the download service. */
@RunWith(RobolectricTestRunner.class)
public class AddDownloadByUrlTest {
    /** The URL of the next download the service was asked for, or null. */
    private static String nextDownload(MasterActivity activity) {
        String url = null;
        for (Intent service; (service = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
            Object request = service.getSerializableExtra("REQUEST_PARAM");
            if (request instanceof RequestKey) {
                url = ((RequestKey) request).url;
            }
        }
        return url;
    }

    @Test
    public void aTypedUrlIsDownloadedAndANamedSiteRefused() {
        BrowserScreen.pref("currentAcceptedPolicyVersion", 2);
        Intent start = new Intent(Intent.ACTION_MAIN).putExtra("APP_START_VIEW", "SHOW_DOWNLOAD_VIEW_PARAM");
        MasterActivity activity = Robolectric.buildActivity(MasterActivity.class, start).setup().get();
        BrowserScreen.idle();
        activity.findViewById(R.id.downloadAddButton).performClick();
        BrowserScreen.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText url = dialog.findViewById(R.id.url);
        TextInputLayout urlLayout = dialog.findViewById(R.id.urlInputLayout);
        ((EditText) dialog.findViewById(R.id.filename)).setText("clip");

        url.setText("https://www.youtube.com/watch?v=1");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BrowserScreen.idle();
        assertNotNull(urlLayout.getError());
        assertTrue(dialog.isShowing());
        assertNull(nextDownload(activity));

        url.setText("https://files.example/v/clip.mp4");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BrowserScreen.idle();
        assertEquals("https://files.example/v/clip.mp4", nextDownload(activity));
        assertFalse(dialog.isShowing());
    }
}
