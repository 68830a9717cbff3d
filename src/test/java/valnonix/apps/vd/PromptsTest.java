/*
 * Makes prompts due by writing POSITIVE_ACTION_COUNT_KEY into each prompt's own preferences file,
 * then launches and finds the shown dialog by its texts. The first launch shows the rate prompt,
 * and its never button stores NEVER_SHOW_KEY. The next launch shows the share prompt, whose share
 * button starts a chooser and stores when it was shown. Finally, DOWNLOAD_START_RESP broadcasts
 * with two different statuses decide whether the go-pro prompt opens.
 */
package valnonix.apps.vd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.codes.KeyCodeMapper;
import app.player4.ColorAttributes;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * The rate and share prompts when they are due at start; "never" stops one for good. A prompt that
 * came due later shows when a download starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptsTest {
    @Test
    public void rateThenSharePrompt() {
        // The count is written before launch because the prompts are judged due as the screen
        // starts.
        Start.prefs("RateUs").edit().putInt("POSITIVE_ACTION_COUNT_KEY", 1).commit();
        Start.acceptPolicy(false);
        MasterActivity activity = Start.launch(null).get();
        Dialog rate = ShadowDialog.getLatestDialog();
        // Start.find returns only text views that are shown, so a non-null result means the title
        // is visible.
        assertTrue(Start.find(rate.getWindow().getDecorView(), activity.getString(R.string.rateUsPopupTitle)) != null);
        Start.find(rate.getWindow().getDecorView(), activity.getString(R.string.promoPopupNeverButton)).performClick();
        assertTrue(Start.prefs("RateUs").getBoolean("NEVER_SHOW_KEY", false));
        assertFalse(rate.isShowing());

        // Next start: the rate prompt stays away, the due share prompt comes.
        Start.prefs("AppShareDialog").edit().putInt("POSITIVE_ACTION_COUNT_KEY", 5).commit();
        activity = Start.launch(null).get();
        Dialog share = ShadowDialog.getLatestDialog();
        Start.find(share.getWindow().getDecorView(), activity.getString(R.string.appSharePopupShareButton)).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        // A LAST_SHOWN_TIME_KEY above the 0 default shows that the share time was stored.
        assertTrue(Start.prefs("AppShareDialog").getLong("LAST_SHOWN_TIME_KEY", 0L) > 0L);

        // Finished downloads made the go-pro prompt due: a failed start shows nothing, a started
        // download shows it.
        Start.prefs("GoProDialog").edit().putInt("POSITIVE_ACTION_COUNT_KEY", 3).commit();
        ColorAttributes.sendLocalBroadcast(new Intent("DOWNLOAD_START_RESP").putExtra("RESPONSE_STATUS_PARAM", KeyCodeMapper.statusCode(2)));
        Start.idle();
        // The latest dialog is still the share dialog, so the status 2 response opened no new
        // dialog.
        assertSame(share, ShadowDialog.getLatestDialog());
        ColorAttributes.sendLocalBroadcast(new Intent("DOWNLOAD_START_RESP").putExtra("RESPONSE_STATUS_PARAM", KeyCodeMapper.statusCode(1)));
        Start.idle();
        // After the status 1 response, the newest dialog carries the go-pro title.
        assertNotNull(Start.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.goProPopupTitle)));
    }
}
