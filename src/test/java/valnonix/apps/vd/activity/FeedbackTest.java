/*
 * Exercises FeedBackActivity. The page URL passed in fills the address field, the problem type
 * decides whether that field shows, and Send either sets an error on the field or starts a mail
 * intent and finishes the screen. Two screens run: one started with a URL and the DOWNLOAD_FAILED
 * type, one started without a URL and the TOO_MANY_ADS type. The started intents are read from the
 * application's queue.
 */
package valnonix.apps.vd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valnonix.apps.vd.R;

/**
 * The feedback screen: problem type, page address and details; Send hands them to a mail app,
 * and an empty address is caught while the address field is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /** The mail the started intent carries, looking inside a chooser. */
    private static Intent mail(Intent started) {
        // A chooser wraps the real intent in EXTRA_INTENT; a direct send has no such extra, so the
        // intent itself is returned.
        Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
        return inner != null ? inner : started;
    }

    @Test
    public void sendFeedback() {
        Application app = RuntimeEnvironment.getApplication();
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class,
                new Intent(app, FeedBackActivity.class).putExtra("current_page_url", "https://example.org/watch")).setup().get();
        TextInputLayout urlLayout = screen.findViewById(R.id.feedbackUrlInputLayout);
        EditText url = screen.findViewById(R.id.feedbackUrlEdit);
        assertEquals("https://example.org/watch", url.getText().toString());

        // This problem type shows the address field; the ads type further down hides it.
        screen.findViewById(R.id.feedbackProblemTypeDownloadFailed).performClick();
        assertEquals(View.VISIBLE, urlLayout.getVisibility());
        // Clearing the field hits the empty-address check: the error is set, the screen stays
        // open, and nothing is started.
        url.setText("");
        screen.findViewById(R.id.feedbackSendButton).performClick();
        assertEquals(app.getString(R.string.feedbackNoUrlProvidedErrorMsg), String.valueOf(urlLayout.getError()));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        url.setText("https://example.org/watch?v=2");
        ((EditText) screen.findViewById(R.id.feedbackInfoEdit)).setText("Stops at half");
        // With a valid address and details filled in, the body is expected to hold "Problem type:
        // DOWNLOAD_FAILED" and "Url: …" lines, each ending in a newline, with the details last.
        screen.findViewById(R.id.feedbackSendButton).performClick();
        Intent sent = mail(shadowOf(app).getNextStartedActivity());
        String body = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Problem type: DOWNLOAD_FAILED\n"));
        assertTrue(body, body.contains("Url: https://example.org/watch?v=2\n"));
        assertTrue(body, body.endsWith("\nStops at half"));
        assertEquals("VD_feedback", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The screen finishes once the mail has been handed off.
        assertTrue(screen.isFinishing());

        FeedBackActivity other = Robolectric.buildActivity(FeedBackActivity.class, new Intent(app, FeedBackActivity.class)).setup().get();
        other.findViewById(R.id.feedbackProblemTypeTooManyAds).performClick();
        // With the field gone, an empty address does not block Send, and the body then carries no
        // Url line.
        assertEquals(View.GONE, ((View) other.findViewById(R.id.feedbackUrlInputLayout)).getVisibility());
        other.findViewById(R.id.feedbackSendButton).performClick();
        String adsBody = mail(shadowOf(app).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(adsBody, adsBody.contains("Problem type: TOO_MANY_ADS\n"));
        assertFalse(adsBody, adsBody.contains("Url:"));
    }
}
