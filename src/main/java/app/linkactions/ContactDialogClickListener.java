/*
 * The ContactActionListener is built once at construction, so target and mode stay fixed for the
 * dialog's life. Each click is forwarded with which, the tapped row's position in the rows that
 * mode gives.
 */
package app.linkactions;

import android.app.Activity;
import android.content.DialogInterface;

import app.browser.menu2.ContactActionListener;

/**
 * The long-press menu of a phone number (mode 1: call, send message, add to contacts, copy) or an
 * e-mail address (mode 0: send mail, add to contacts, copy); ContactActionListener does the work.
 */
public final class ContactDialogClickListener implements DialogInterface.OnClickListener {
    public final ContactActionListener actions;

    public ContactDialogClickListener(Activity activity, String target, int mode) {
        this.actions = new ContactActionListener(activity, target, mode);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        actions.onClick(dialog, which);
    }
}
