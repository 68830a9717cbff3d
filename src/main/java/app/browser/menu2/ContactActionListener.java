/*
 * Handles taps on a contact dialog for an email address or a phone number: action chooses the menu
 * and which chooses the entry. Email entries compose a message, start a messaging intent or copy
 * the recipient. Phone entries open the dialer, start an SMS app, start a messaging intent or copy
 * the number.
 */
package app.browser.menu2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;

import app.logging.BrowserUtils;
import app.util.AppInitializer;

import intents.IntentHelper;

import valnonix.apps.vd.R;

public final class ContactActionListener extends ActivityClickListener {

    /**
     * Only action 0 selects the email menu; every other value falls into the phone menu.
     */
    private static final int ACTION_EMAIL = 0;

    public final int action;
    public final String target;

    public ContactActionListener(final Activity activity, String target, int action) {
        super(activity);
        this.action = action;
        this.target = target;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

        final String uri = target;
        final Activity activity = this.activity;

        switch (action) {

            case ACTION_EMAIL: {
                switch (which) {
                    case 0: {
                        // Compose email
                        final String to = AppInitializer.getMailToRecipient(uri);
                        final String[] cc = AppInitializer.getMailToHeaderValues(uri, "cc");
                        final String[] bcc = AppInitializer.getMailToHeaderValues(uri, "bcc");
                        String subject = "";
                        String body = "";
                        // MailTo.parse throws on a target that is not a mailto URI; the error is
                        // logged and composing continues with an empty subject.
                        try {
                            subject = MailTo.parse(uri).getSubject();
                            if (subject == null) {
                                subject = "";
                            }
                        } catch (Exception ex) {
                            BrowserUtils.logThrowable(ex);
                        }
                        try {
                            body = MailTo.parse(uri).getBody();
                            if (body == null) {
                                body = "";
                            }
                        } catch (Exception ex) {
                            BrowserUtils.logThrowable(ex);
                        }
                        IntentHelper.composeEmail(activity, to, cc, bcc, subject, body);
                        break;
                    }
                    case 1: {
                        IntentHelper.startMessageIntent(activity, null, uri);
                        break;
                    }
                    case 2: {
                        // Copy email
                        copyToClipboard(AppInitializer.getMailToRecipient(uri));
                        break;
                    }
                }
                break;
            }

            // Each phone entry handles targets with or without the "tel:" prefix; which values
            // outside 0–3 do nothing.
            default: {
                switch (which) {
                    case 0: {
                        // Phone call
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse(uri.startsWith("tel:") ? uri : ("tel:" + uri)));
                        // If no app resolves the intent, the tap does nothing instead of throwing.
                        if (callIntent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(callIntent);
                        }
                        break;
                    }
                    case 1: {
                        // Send SMS message
                        try {
                            Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                            // The tel: prefix is stripped before sms: is added, so "tel:5551234"
                            // and "5551234" both become "sms:5551234".
                            String smsTarget = "sms:" + (
                                    uri.startsWith("tel:") ?
                                            uri.substring("tel:".length()) :
                                            uri);
                            smsIntent.setData(Uri.parse(smsTarget));
                            activity.startActivity(smsIntent);
                        } catch (ActivityNotFoundException ex) {
                            BrowserUtils.logThrowable(ex);
                            com.bumptech.glide.c_2.Q(activity, R.string.noSmsAppMsg);
                        }
                        break;
                    }
                    case 2: {
                        IntentHelper.startMessageIntent(activity, uri, null);
                        break;
                    }
                    case 3: {
                        // Copy to clipboard
                        String phone = "";
                        if (uri.startsWith("tel:")) {
                            phone = uri.substring("tel:".length());
                        }
                        copyToClipboard(phone);
                        break;
                    }
                }
            }
        }

    }

}
