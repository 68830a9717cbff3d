package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.SourceLink;

import config.remote.RemoteConfig;

import g.q_2;

import net.jalvovia.RequestKey;

import valnonix.apps.vd.downloadmanager.service.DownloadService;

/** The add-download dialog: its positive button checks the URL and hands the download over. */
@RunWith(RobolectricTestRunner.class)
public class AddDownloadByUrlTest {
    @Test
    public void aUrlOfASupportedSiteStartsTheDownloadAndANamedSiteIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText name = new EditText(activity);
        EditText url = new EditText(activity);
        TextInputLayout layout = new TextInputLayout(activity);
        q_2 dialog = new q_2(activity);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (d, which) -> {
        });
        dialog.setOnShowListener(new DialogShowListener(dialog, name, url, layout, new RequestKey(""), new RemoteConfig(22), activity, new SourceLink()));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        url.setText("https://www.youtube.com/watch?v=1");
        dialog.B.k.performClick();
        assertNotNull(layout.getError());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());

        name.setText("clip");
        url.setText("https://files.example/v/clip.mp4");
        dialog.B.k.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
    }
}
