/*
 * Adapts an activity result to a WebView file chooser callback: picked turns the result into a Uri
 * array, and onResult hands it to the target for kind 2.
 */
package results;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import app.activityresult.ActivityResultCallback;

/**
 * Kind 2: the answer of the file chooser a page opened (input type=file): the picked files, or
 * null when the user cancelled, are handed to the page's callback.
 */
public final class ResultCallback implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The files of a chooser's answer (as FileChooserParams.parseResult reads it): none when cancelled. */
    static Uri[] picked(int resultCode, Intent intent) {
        // A cancelled or failed result, or one without an intent, gives null, which tells the
        // chooser callback that nothing was picked.
        if (resultCode != android.app.Activity.RESULT_OK || intent == null) {
            return null;
        }
        android.content.ClipData clip = intent.getClipData();
        // A multiple pick arrives as ClipData and takes priority; for example, three chosen images
        // give an array of three.
        if (clip != null && clip.getItemCount() > 0) {
            Uri[] uris = new Uri[clip.getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = clip.getItemAt(i).getUri();
            }
            return uris;
        }
        // A single pick comes in getData; with neither ClipData nor data, the answer is null.
        return intent.getData() != null ? new Uri[]{intent.getData()} : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(int resultCode, Intent intent) {
        // Other kinds ignore the result; for kind 2 the target must be a ValueCallback of Uri
        // arrays.
        if (kind == 2) {
            ((ValueCallback<Uri[]>) target).onReceiveValue(picked(resultCode, intent));
        }
    }
}
