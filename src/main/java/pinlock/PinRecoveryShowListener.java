/*
 * Attaches the answer check to the recovery dialog's positive button once the dialog is shown.
 * Setting a plain click listener on the button replaces the dialog's own handling, which would
 * close it on any click, so a wrong answer can keep it open.
 */
package pinlock;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import base.BaseActivity;

import com.google.android.material.textfield.TextInputLayout;

import config.remote.Callback;

public final class PinRecoveryShowListener
                                          implements
                                          DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final EditText answerField;
    public final TextInputLayout answerLayout;
    public final Activity activity;
    public final Callback pinState;

    public PinRecoveryShowListener(AlertDialog dialog, EditText answerField, TextInputLayout answerLayout, BaseActivity activity, Callback pinState) {

        this.dialog      = dialog;
        this.answerField = answerField;
        this.answerLayout = answerLayout;
        this.activity    = activity;
        this.pinState    = pinState;
    }

    @Override
    public final void onShow(DialogInterface d) {
        // The AlertDialog creates its buttons only when it is shown, which is why the listener is
        // attached in onShow.
        View btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The DialogInterface passed to onShow becomes the one the click listener dismisses after
        // a correct answer.
        btn.setOnClickListener(new PinRecoveryClickListener(answerField, answerLayout, activity, pinState, d));
    }
}
