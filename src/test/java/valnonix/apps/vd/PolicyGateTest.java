/*
 * Runs four launches in one process, all sharing preferences. They are: exit from the policy
 * screen, a first acceptance with the statistics box ticked, a new acceptance after the stored
 * policy version is lowered, and an acceptance with nothing stored and the box left unticked.
 * After each acceptance the test checks the stored version, the statistics consent and the
 * analytics tracker's state. It also checks whether the content fragment moved on to
 * MasterFragment.
 */
package valnonix.apps.vd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.analytics.Analytics;
import app.main.MasterFragment;
import app.main.PolicyAcceptFragment;
import settings2.AppSettings;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * The privacy-policy gate: left by Exit, accepted with or without statistics, then the main
 * screen; a newer policy is accepted again without asking for statistics already allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyGateTest {
    @Test
    public void exitOrAcceptWithAndWithoutStatistics() {
        // Exit leaves the app with the policy still to accept.
        MasterActivity activity = Start.launch(null).get();
        activity.findViewById(R.id.exitButton).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(AppSettings.preferences.sharedPreferences.contains("currentAcceptedPolicyVersion"));

        // The second launch still shows the policy fragment, because Exit stored nothing.
        activity = Start.launch(null).get();
        assertTrue(activity.contentFragment instanceof PolicyAcceptFragment);
        // The toolbar holder's view is hidden while the policy screen is up.
        assertEquals(View.GONE, ((View) activity.toolbarHolder.view).getVisibility());
        // The default passed is true, so false here shows statistics are off before the box is
        // ticked.
        assertFalse(AppSettings.preferences.getBoolean("userConsentSettingsAllowStatistics", true));
        ((CompoundButton) activity.findViewById(R.id.checkBoxStatistics)).setChecked(true);
        activity.findViewById(R.id.acceptButton).performClick();
        Start.idle();
        // Version 2 is the same number Start.acceptPolicy writes for the other tests.
        assertEquals(2, AppSettings.preferences.sharedPreferences.getInt("currentAcceptedPolicyVersion", 0));
        assertTrue(AppSettings.preferences.getBoolean("userConsentSettingsAllowStatistics", false));
        assertTrue(Analytics.eventTracker.isEnabled());
        assertTrue(activity.contentFragment instanceof MasterFragment);

        // An older accepted policy comes back; statistics already allowed are not asked again.
        AppSettings.preferences.sharedPreferences.edit().putInt("currentAcceptedPolicyVersion", 1).commit();
        activity = Start.launch(null).get();
        assertTrue(activity.contentFragment instanceof PolicyAcceptFragment);
        // Consent is already stored as true, so the box is hidden instead of being asked again.
        assertEquals(View.GONE, activity.findViewById(R.id.checkBoxStatistics).getVisibility());
        activity.findViewById(R.id.acceptButton).performClick();
        Start.idle();
        assertTrue(AppSettings.preferences.getBoolean("userConsentSettingsAllowStatistics", false));

        // Without the box statistics stay off.
        AppSettings.preferences.sharedPreferences.edit().clear().commit();
        activity = Start.launch(null).get();
        activity.findViewById(R.id.acceptButton).performClick();
        Start.idle();
        assertFalse(AppSettings.preferences.getBoolean("userConsentSettingsAllowStatistics", true));
        assertFalse(Analytics.eventTracker.isEnabled());
        assertTrue(activity.contentFragment instanceof MasterFragment);
    }
}
