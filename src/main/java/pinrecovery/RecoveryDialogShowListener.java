/*
 * Waits for its dialog to appear, then replaces the positive button's click handling with a
 * DialogClickListener. That listener holds the answer field, its layout, the question spinner and
 * the shown dialog. Everything comes in through the constructor and stays fixed.
 */
package pinrecovery;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.list.DialogClickListener;

/**
 * Kind 1: once the recovery question dialog shows, its positive button saves the chosen question and
 * the answer (kind 2 of DialogClickListener); without an answer the dialog stays open.
 */
public final class RecoveryDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText answerField;
    public final TextInputLayout answerLayout;
    public final Spinner questions;
    public final int kind;

    public RecoveryDialogShowListener(AlertDialog dialog, EditText answerField, TextInputLayout answerLayout, Spinner questions, int kind) {
        this.dialog = dialog;
        this.answerField = answerField;
        this.answerLayout = answerLayout;
        this.questions = questions;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // AlertDialog.getButton returns null until the dialog is shown, so this must run in
        // onShow. A listener set on the button itself replaces AlertDialog's own handling, which
        // would close the dialog on every tap. Closing is left to DialogClickListener, which is
        // handed dialogInterface.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new DialogClickListener(this.answerField, this.answerLayout, this.questions, dialogInterface, 2));
    }
}
