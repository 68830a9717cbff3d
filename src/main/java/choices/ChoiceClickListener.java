/*
 * Adapts a DialogClickListener built from kind and target to DialogInterface.OnClickListener,
 * forwarding each click unchanged.
 */
package choices;

import android.content.DialogInterface;

import app.ui.DialogClickListener;

/**
 * A choice in a list dialog: kind 7 is the bookmark sync dialog (import from / export to a file),
 * handled by DialogClickListener's sync branch with the target (the dialog's n_2, holding the
 * bookmarks drawer's click listener).
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final DialogClickListener listener;

    public ChoiceClickListener(int kind, Object target) {
        // Built once here, so every click reaches the same listener instance and any state it
        // keeps carries from one click to the next.
        this.listener = new DialogClickListener(kind, target);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, which);
    }
}
