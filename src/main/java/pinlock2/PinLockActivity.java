/*
 * Shows a four-digit PIN pad in one of five modes. initFromIntent reads the mode and ensures the
 * shared lock settings exist. It resets two preference flags and binds the views, then sets logo,
 * forgot button and prompt. It runs after setContentView in onCreate and again for each new
 * intent. Keyboard presses arrive at onKeyPressed, which grows or shrinks the entered PIN and
 * redraws the dots. Once four digits are held, it posts a delayed action. A recovery key opens a
 * question dialog instead. Back handling depends on the mode.
 */
package pinlock2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.DismissAwareDialogBuilder;
import app.dialog.DownloadSettingsClickListener;
import app.download3.WorkerThread;
import app.logging.BrowserUtils;
import app.stream.StreamResolver;

import com.google.android.material.textfield.TextInputLayout;

import config.remote.Callback;

import g.q_2;
import g.t_2;

import input.KeyCodeMapper;

import keyboard.KeyboardButtonListener;

import app.applock.AppLockImpl;

import valnonix.apps.libcommon.pinlock.internal.views.KeyboardView;
import valnonix.apps.libcommon.pinlock.internal.views.PinCodeDotContainerView;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.PinEnterActivity;

import pinlock.PinLockPrefs;
import pinlock.PinRecoveryShowListener;

import app.util.AppInitializer;

import app.ui.ColorAttributes;

public abstract class PinLockActivity extends t_2 implements KeyboardButtonListener {

    /**
     * Set from StreamResolver.getInstance() on every initFromIntent; the static
     * StreamResolver.settings read elsewhere is a separate field.
     */
    public StreamResolver settings;
    public TextView stepTextView;
    public PinCodeDotContainerView dotContainer;
    public KeyboardView keyboard;

    // 0 for PIN_CODE_CREATE, 1 for PIN_CODE_DISABLE, 2 for PIN_CODE_CHANGE, 3 for PIN_CODE_CONFIRM and 4 for PIN_CODE_UNLOCK
    public int mode;
    public String enteredPin; // Entered PIN as string

    public String pendingText;

    /**
     * Forget button visibility should be controlled with specific internal logic,
     */
    public final void updateForgotButton() {
        // Relies on initFromIntent having run, so that the static settings are present.
        AppLockImpl lockSettings = StreamResolver.settings;

        // The button shows only when the preference is true (true if unset), the mode is neither
        // create (0) nor confirm (3), and a recovery question is stored. For example, unlock mode
        // with a stored question shows it.
        boolean showForgotButton = lockSettings.preferences.getBoolean("SHOW_FORGOT_PREFERENCE_KEY", true) &&
                (mode != 0
                        && mode != 3)
                && PinLockPrefs.prefs.contains("pinLockSelectedRecoveryQuestion");

        if (showForgotButton) {
            keyboard.forgotButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the keyboard layout does not
            // shift.
            keyboard.forgotButton.setVisibility(View.INVISIBLE);
        }
    }

    public final void setPinText(String pin) {
        this.enteredPin = pin;
        dotContainer.updateDotColors(pin.length());
    }

    public final void updateStepText() {
        // An unknown mode leaves the prompt empty and clears any earlier text.
        String prompt = "";

        switch (mode) {
            case 0:
                prompt = getString(R.string.pinLockPinCodeCreate);
                break;
            case 1:
                prompt = getString(R.string.pinLockPinCodeDisable);
                break;
            case 2:
                prompt = getString(R.string.pinLockPinCodeChange);
                break;
            case 3:
                prompt = getString(R.string.pinLockPinCodeEnableConfirm);
                break;
            case 4:
                prompt = getString(R.string.pinLockPinCodeUnlock);
                break;
        }

        stepTextView.setText(prompt);
    }

    public final void initFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();

        if (extras != null) {
            // Extras without "type" give unlock mode 4. With no extras at all, mode keeps its
            // earlier value, which is 0 on a fresh activity.
            mode = extras.getInt("type", 4);
        }

        settings = StreamResolver.getInstance();
        enteredPin = "";
        pendingText = "";

        try {
            // Setup runs only while the static settings are null; the lines below dereference
            // them.
            if (StreamResolver.settings == null) {
                AppInitializer.setupPinLock(settings);
            }
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            e.toString();
            StreamResolver.withLogPrefix("a");
        }

        // Both flags are reset on every initialisation, so a cancel recorded by onBackPressed is
        // cleared when the screen is shown again.
        StreamResolver.settings.preferences.edit().putBoolean("PIN_CHALLENGE_CANCELLED_PREFERENCE_KEY", false).apply();
        StreamResolver.settings.preferences.edit().putBoolean("PIN_VERIFY_PIN_ON_START_PREFERENCE_KEY", false).apply();

        stepTextView = findViewById(R.id.pin_code_step_textview);

        dotContainer = findViewById(R.id.pin_code_dot_container_view);
        // The dot count 4 matches the length checks in onKeyPressed; changing one requires
        // changing the other.
        dotContainer.setPinLength(4);

        keyboard = findViewById(R.id.pin_code_keyboard_view);
        keyboard.setKeyboardButtonClickedListener(this);

        int logoId = StreamResolver.settings.preferences.getInt("LOGO_ID_PREFERENCE_KEY", -1);

        ImageView logo = findViewById(R.id.pin_code_logo_imageview);

        if (logoId != -1) {
            logo.setVisibility(View.VISIBLE);
            logo.setImageResource(logoId);
        } else {
            logo.setVisibility(View.INVISIBLE);
        }

        updateForgotButton();

        updateStepText();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pin_lock_activity);
        // Must follow setContentView, because initFromIntent looks up views in that layout.
        initFromIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initFromIntent(intent);
    }

    @Override
    public final void onBackPressed() {
        // In unlock mode, back records the cancel and ends every activity of this affinity, so the
        // locked content is not revealed.
        if (mode == 4) {
            //in unlock mode we store that user canceled pin challenge
            if (4 == mode) {
                StreamResolver.settings.preferences.edit().putBoolean("PIN_CHALLENGE_CANCELLED_PREFERENCE_KEY", true).apply();
            }

            finishAffinity();
        }

        // Only disable and change modes allow the normal back action; create and confirm ignore
        // back.
        if (mode == 2 || mode == 1) {
            super.onBackPressed();
        }
    }

    public final void postActionOnMainThread() {
        runOnUiThread(new WorkerThread(this));
    }

    public final void onKeyPressed(int keyCode) {
        // After mapping, -2 means recovery, -1 means delete, and any other value is appended as
        // digits.
        keyCode = KeyCodeMapper.toKeyValue(keyCode);

        // Switch based on pressed key
        if (keyCode == -2) {
            // The recovery path needs this activity to be a PinEnterActivity; any other subclass
            // throws ClassCastException here.
            PinEnterActivity context = (PinEnterActivity) this;

            // Get current question ID
            int questionIndex = PinLockPrefs.prefs.getInt("pinLockSelectedRecoveryQuestion", "0");
            final String[] questions = BrowserUtils.application.getResources().getStringArray(R.array.pinLockRecoveryQuestions);

            // Build alert dialog
            DismissAwareDialogBuilder dialog = new DismissAwareDialogBuilder(context);

            View dialogView = LayoutInflater.from(context).inflate(R.layout.pin_lock_dialog_password_recovery, null);

            final TextInputLayout answerInputLayout = dialogView.findViewById(R.id.answerInputLayout);
            final EditText answerEt = dialogView.findViewById(R.id.answer);

            TextView question = dialogView.findViewById(R.id.question);
            question.setText(questions[questionIndex]);

            dialog.setTitle(R.string.pinLockPasswordRecoveryDialogTitle);
            dialog.redrawOnDismiss = true;
            dialog.setView(dialogView);

            dialog.setPositiveButton(R.string.pinLockPasswordRecoveryDialogPositiveButton, new DownloadSettingsClickListener(0));

            dialog.setNegativeButton(R.string.pinLockPasswordRecoveryDialogNegativeButton, new DownloadSettingsClickListener(0));

            final q_2 alertDialog = dialog.create();

            final Callback callback = new Callback(9, context);

            // Answer checking is left to the show listener, which gets the dialog, answer field,
            // layout, activity and a Callback built from 9.
            alertDialog.setOnShowListener(new PinRecoveryShowListener(alertDialog, answerEt, answerInputLayout, context, callback));

            alertDialog.show();
            return;

        } else {
            // Input is taken only while fewer than four digits are held. Deleting from an empty
            // PIN keeps it empty.
            if (enteredPin.length() < 4) {
                if (keyCode == -1) {
                    if (!enteredPin.isEmpty()) {
                        setPinText(enteredPin.substring(0, enteredPin.length() - 1));
                    } else {
                        setPinText("");
                    }
                } else {
                    // The value is appended in decimal, e.g. "12" plus 7 gives "127" and three
                    // filled dots.
                    setPinText(enteredPin + keyCode);
                }
            }
        }

        // Reached after any non-recovery key, including one pressed while four digits were already
        // held. For example, "123" plus 4 gives "1234", and the b_2(22, this) action then runs
        // after 100 ms on the main looper.
        if (enteredPin.length() == 4) {
            Handler handler = new Handler(ColorAttributes.getMainLooper());
            handler.postDelayed(new androidx.activity.b_2(22, this), 100);
        }
    }
}
