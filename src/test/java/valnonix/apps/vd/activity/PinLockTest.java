/*
 * Runs the PIN lock end to end on a SettingsActivity controller. The lock switch, recovery
 * question, PIN change and removal each start PinEnterActivity or a dialog, which the test answers
 * by tapping digit and dialog buttons. over layers a PIN screen above settings and drives both
 * lifecycles in the order Android uses when one activity covers another; results reach settings
 * through receiveResult. Stored state is read from AppLockImpl.singleton.preferences and
 * PinLockPrefs.prefs, and the idle timeout is tested by rewriting LAST_ACTIVE_MILLIS before a
 * restart. The steps depend on each other: the PIN, question and answer set early are used later.
 */
package valnonix.apps.vd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valnonix.apps.vd.activity.SettingsTesting.idle;
import static valnonix.apps.vd.activity.SettingsTesting.nested;
import static valnonix.apps.vd.activity.SettingsTesting.pick;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.SwitchPreference;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.applock.AppLockImpl;
import pinlock.PinLockPrefs;
import valnonix.apps.vd.R;

/**
 * The PIN lock as the user meets it: set from the settings screen (enter, confirm), the recovery
 * question and answer set, the PIN changed; after the idle time the PIN screen asks, a wrong PIN is
 * refused, the right one unlocks, and "forgot" checks the recovery answer; switched off, the PIN
 * is asked once more and removed.
 */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {
    /**
     * Index i holds the button for digit i, so type can map a character straight to its button.
     */
    private static final int[] DIGITS = {R.id.pin_code_button_0, R.id.pin_code_button_1, R.id.pin_code_button_2,
            R.id.pin_code_button_3, R.id.pin_code_button_4, R.id.pin_code_button_5, R.id.pin_code_button_6,
            R.id.pin_code_button_7, R.id.pin_code_button_8, R.id.pin_code_button_9};

    /**
     * Taps one button per character, then idles. Only '0' to '9' are valid; any other character
     * indexes outside DIGITS. Example: "1234" taps buttons 1, 2, 3 and 4.
     */
    private static void type(Activity pinScreen, String pin) {
        for (char c : pin.toCharArray()) {
            pinScreen.findViewById(DIGITS[c - '0']).performClick();
        }
        idle();
    }

    private static String prompt(Activity pinScreen) {
        return ((TextView) pinScreen.findViewById(R.id.pin_code_step_textview)).getText().toString();
    }

    /**
     * Idling after the click lets its handling finish before the dialog's state is checked.
     */
    private static void clickPositive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Another screen comes over the settings screen, the user works in it, and it closes again. */
    private static PinEnterActivity over(ActivityController<SettingsActivity> settings, Intent intent, String... pins) {
        // Follows a real covering transition: settings pause, the PIN screen is set up, then
        // settings stop; on the way back the PIN screen pauses, settings restart and resume, and
        // only then does the PIN screen stop.
        settings.pause();
        ActivityController<PinEnterActivity> pin = Robolectric.buildActivity(PinEnterActivity.class, intent).setup();
        settings.stop();
        for (String entered : pins) {
            type(pin.get(), entered);
        }
        pin.pause();
        settings.restart().resume();
        pin.stop();
        // The PIN screen is returned after its stop so the caller can read isFinishing and its
        // result code.
        return pin.get();
    }

    /** The screen the settings screen started for a result. */
    private static ShadowActivity.IntentForResult startedForResult(SettingsActivity settings) {
        // The same start is also in the application's list; clearing that list keeps later
        // getNextStartedActivity checks, such as the assertNull below, about new starts only.
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return started;
    }

    @Test
    public void setChangeLockAndRecoverThePin() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        SettingsActivity.SettingsFragment pinSettings = nested(settings, "pinLockSettings");

        // Set: switching the lock on asks for a new PIN, entered twice.
        ((SwitchPreference) pinSettings.findPref("pinLockEnable")).s(null);
        // The lock switch starts the PIN screen for a result with code 1001 and type 0; type 0
        // comes back later when recovery leads to a new PIN.
        ShadowActivity.IntentForResult create = startedForResult(settings);
        assertEquals(1001, create.requestCode);
        assertEquals(0, create.intent.getIntExtra("type", -1));
        // Entering the same PIN twice confirms it; the screen then finishes with RESULT_OK and the
        // PIN is stored as PASSCODE.
        PinEnterActivity pinScreen = over(controller, create.intent, "1234", "1234");
        assertTrue(pinScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pinScreen).getResultCode());
        SharedPreferences lock = AppLockImpl.singleton.preferences;
        assertEquals("1234", lock.getString("PASSCODE", null));
        // The result is delivered by hand; after it the first-enable flag is set and no further
        // screen is started.
        shadowOf(settings).receiveResult(create.intent, Activity.RESULT_OK, null);
        assertTrue(PinLockPrefs.prefs.getBoolean("wasOnFirstEnableDialogShown", false));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Recovery question: the PIN is asked first, then the question and a non-empty answer.
        pinSettings.findPref("pinLockRecoveryQuestion").s(null);
        ShadowActivity.IntentForResult check = startedForResult(settings);
        assertEquals(1002, check.requestCode);
        // Code 1002 asks for the current PIN; the question dialog only appears after that result
        // has reached settings and queued work has run.
        pinScreen = over(controller, check.intent, "1234");
        assertEquals(Activity.RESULT_OK, shadowOf(pinScreen).getResultCode());
        shadowOf(settings).receiveResult(check.intent, Activity.RESULT_OK, null);
        idle();
        AlertDialog questionDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) questionDialog.findViewById(R.id.questions)).setSelection(1);
        // With an empty answer, the positive button sets an error and the dialog stays open.
        clickPositive(questionDialog);
        assertNotNull(((TextInputLayout) questionDialog.findViewById(R.id.answerInputLayout)).getError());
        assertTrue(questionDialog.isShowing());
        ((EditText) questionDialog.findViewById(R.id.answer)).setText("Paris");
        clickPositive(questionDialog);
        assertFalse(questionDialog.isShowing());
        assertEquals("1", PinLockPrefs.prefs.getString("pinLockSelectedRecoveryQuestion", null));
        assertEquals("Paris", PinLockPrefs.prefs.getString("pinLockRecoveryQuestionAnswer", null));

        // Change: the old PIN first (a wrong one is refused and can be entered again), then the
        // new one twice.
        pinSettings.findPref("pinLockChangePin").s(null);
        // The change screen is started without a result request, so it is read from the
        // application's queue (type 2).
        Intent change = shadowOf(app).getNextStartedActivity();
        assertEquals(2, change.getIntExtra("type", -1));
        // Each string is four taps: "9999" is refused and the old PIN can be entered again, "1234"
        // is accepted, then "5678" twice sets the new PIN.
        pinScreen = over(controller, change, "9999", "1234", "5678", "5678");
        assertTrue(pinScreen.isFinishing());
        assertEquals("5678", lock.getString("PASSCODE", null));

        // The idle time set to 30 seconds; the app goes to the background; back within it nothing
        // is asked, after it the PIN screen comes up.
        pick((ListPreference) pinSettings.findPref("pinLockTimeout"), 1);
        // Entry 1 of the timeout list is stored as 30000 ms.
        assertEquals(30_000L, lock.getLong("TIMEOUT_MILLIS_PREFERENCE_KEY", 0L));
        controller.pause().stop();
        // 29 s ago is one second inside the 30 s timeout, so the restart asks for nothing; 31 s
        // ago, below, is one second past it and starts the PIN screen with type 4.
        lock.edit().putLong("LAST_ACTIVE_MILLIS", System.currentTimeMillis() - 29_000L).commit();
        controller.restart().resume();
        assertNull(shadowOf(app).getNextStartedActivity());
        controller.pause().stop();
        lock.edit().putLong("LAST_ACTIVE_MILLIS", System.currentTimeMillis() - 31_000L).commit();
        controller.restart().resume();
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PinEnterActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(4, ask.getIntExtra("type", -1));

        controller.pause();
        // The unlock screen is set up from the intent the restart produced, while settings sit
        // paused beneath it.
        ActivityController<PinEnterActivity> unlock = Robolectric.buildActivity(PinEnterActivity.class, ask).setup();
        assertEquals(app.getString(R.string.pinLockPinCodeUnlock), prompt(unlock.get()));
        // The old PIN "1234" no longer unlocks: the screen stays with the same prompt. "5678" then
        // finishes it with RESULT_OK.
        type(unlock.get(), "1234");
        assertFalse(unlock.get().isFinishing());
        assertEquals(app.getString(R.string.pinLockPinCodeUnlock), prompt(unlock.get()));
        type(unlock.get(), "5678");
        assertTrue(unlock.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unlock.get()).getResultCode());

        // Forgot: the stored question is shown; only the stored answer leads to a new PIN.
        pinScreen = Robolectric.buildActivity(PinEnterActivity.class, PinEnterActivity.createIntent(app, 4)).setup().get();
        pinScreen.findViewById(R.id.pin_code_button_forgot).performClick();
        idle();
        AlertDialog recovery = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog shows entry 1 of the question array, matching the stored "1".
        assertEquals(app.getResources().getStringArray(R.array.pinLockRecoveryQuestions)[1],
                ((TextView) recovery.findViewById(R.id.question)).getText().toString());
        ((EditText) recovery.findViewById(R.id.answer)).setText("Rome");
        // "Rome" is wrong: the bad-answer error is set and the dialog stays. "Paris" then closes
        // it, and the PIN screen starts a new one with type 0.
        clickPositive(recovery);
        assertEquals(app.getString(R.string.pinLockPasswordRecoveryDialogBadAnswerErrorMsg),
                String.valueOf(((TextInputLayout) recovery.findViewById(R.id.answerInputLayout)).getError()));
        assertTrue(recovery.isShowing());
        ((EditText) recovery.findViewById(R.id.answer)).setText("Paris");
        clickPositive(recovery);
        assertFalse(recovery.isShowing());
        Intent reset = shadowOf(pinScreen).getNextStartedActivity();
        assertEquals(PinEnterActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(0, reset.getIntExtra("type", -1));

        // Remove: switching the lock off asks for the PIN once more; the right one removes it, and
        // after the idle time nothing is asked any more.
        controller.resume();
        shadowOf(app).clearNextStartedActivities();
        ((SwitchPreference) pinSettings.findPref("pinLockEnable")).s(null);
        Intent remove = shadowOf(app).getNextStartedActivity();
        // Type 1 asks for the current PIN before removing it.
        assertEquals(1, remove.getIntExtra("type", -1));
        pinScreen = over(controller, remove, "5678");
        assertTrue(pinScreen.isFinishing());
        // The right PIN removes PASSCODE altogether rather than leaving an empty value.
        assertFalse(lock.contains("PASSCODE"));
        controller.pause().stop();
        // The same 31 s gap that asked for the PIN earlier now starts nothing, since no PIN is
        // set.
        lock.edit().putLong("LAST_ACTIVE_MILLIS", System.currentTimeMillis() - 31_000L).commit();
        controller.restart().resume();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
