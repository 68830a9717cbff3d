/*
 * Checks a recovery answer when the PIN recovery dialog's positive button is clicked. The typed
 * text is compared exactly with the answer stored under pinLockRecoveryQuestionAnswer; a mismatch
 * sets an error on the input layout and leaves the dialog open. A match dismisses the dialog and,
 * when StreamResolver reports it is initialized, first starts a new PinEnterActivity from the one
 * held in the callback's target.
 */
package pinlock;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import config.remote.Callback;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.PinEnterActivity;

import app.stream.StreamResolver;

import text.StringUtils;

public final class PinRecoveryClickListener
                                    implements
                                    View.OnClickListener {


    public final EditText answerField;
    public final TextInputLayout answerLayout;
    public final Activity activity;
    public final Callback pinState;
    public final DialogInterface dialog;


    public PinRecoveryClickListener(EditText inputField, TextInputLayout inputLayout, Activity activity, Callback pinState, DialogInterface dialog) {
        this.answerField = inputField;
        this.answerLayout = inputLayout;
        this.activity = activity;
        this.pinState  = pinState;
        this.dialog    = dialog;
    }

    @Override
    public final void onClick(View v) {
        String msg =
                StringUtils.getRequiredText(
                                answerField,
                                answerLayout,
                        R.string.pinLockPasswordRecoveryDialogNoAnswerErrorMsg
                );

        // A null result from getRequiredText ends the click here with the dialog left open.
        if (msg == null) return;

        String answer = PinLockPrefs.prefs.getString("pinLockRecoveryQuestionAnswer", "");
        // The comparison is exact and case-sensitive, with no trimming of either value in this
        // method.
        if (!answer.equals(msg)) {
            answerLayout.setError(
                    activity.getString(R.string.pinLockPasswordRecoveryDialogBadAnswerErrorMsg)
            );
            return;

        } else {

            // The callback's target must be a PinEnterActivity for this cast to succeed.
            PinEnterActivity pinEnterActivity = (PinEnterActivity) pinState.target;
            final int NO_FLAGS = PinEnterActivity.NO_FLAGS;
            pinEnterActivity.getClass();
            StreamResolver instance = StreamResolver.getInstance();
            instance.getClass();
            if (StreamResolver.isInitialized()) {
                pinEnterActivity.startActivity(
                        PinEnterActivity.createIntent(pinEnterActivity, 0)
                );
            }
            // Dismissal happens on every correct answer, whether or not a new activity was
            // started.
            dialog.dismiss();
        }
    }


}
