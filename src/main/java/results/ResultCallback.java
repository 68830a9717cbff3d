package results;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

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

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(int resultCode, Intent intent) {
        if (kind == 2) {
            Uri[] uris = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            ((ValueCallback<Uri[]>) target).onReceiveValue(uris);
        }
    }
}
