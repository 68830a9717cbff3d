package intents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;

import app.download.util.DownloadUtils;

/** Intents to other apps: share, view, e-mail, contacts, the battery settings. */
public final class IntentHelper {
    private IntentHelper() {
    }

    /** Shares text (a link) through the system chooser. */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /** Opens a URL in another app that views it (a video player, another browser). */
    public static void openWithExternalApp(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(Intent.createChooser(intent, null));
    }

    /** Opens a file in an app for its type (from the extension), through the app's FileProvider. */
    public static void openWithApp(Activity activity, File file, String extension) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String mimeType = DownloadUtils.getMimeType(extension);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, mimeType != null ? mimeType : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /** Composes an e-mail (mailto) with recipients, copies, subject and body. */
    public static void composeEmail(Context context, String to, String[] cc, String[] bcc, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        if (to != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        }
        if (cc != null) {
            intent.putExtra(Intent.EXTRA_CC, cc);
        }
        if (bcc != null) {
            intent.putExtra(Intent.EXTRA_BCC, bcc);
        }
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        context.startActivity(intent);
    }

    /** Adds a contact with the phone number or the e-mail address (either may be null; "tel:"/"mailto:" are dropped). */
    public static void startMessageIntent(Context context, String phone, String email) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        if (phone != null) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone.startsWith("tel:") ? phone.substring(4) : phone);
        }
        if (email != null) {
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email.startsWith("mailto:") ? email.substring(7) : email);
        }
        context.startActivity(intent);
    }

    /** Opens the system list of battery optimisation exceptions. */
    public static void openBatteryOptimizationSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }
}
