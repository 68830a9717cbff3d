/*
 * Shows or hides one banner from the current storage state each time refresh runs. Nothing is
 * remembered between calls, so the screen must call refresh again after storage changes.
 */
package messages;

import android.widget.FrameLayout;

import app.logging.BrowserUtils;
import valnonix.apps.vd.R;
import views.MessageBanner;

/**
 * The file screens' message row: the storage-not-mounted warning while external storage is
 * unmounted, else hidden. callback is the screen it works for.
 */
public final class MessageController extends MessageBanner {
    public final Object callback;

    public MessageController(Object callback, FrameLayout container) {
        super(container);
        this.callback = callback;
    }

    @Override
    public void refresh() {
        if (BrowserUtils.isExternalStorageUnmounted()) {
            // The banner's action only dismisses it. While storage stays unmounted, the next
            // refresh shows it again.
            showWarning(R.string.storageNotMountedMsg, null, v -> dismiss());
        } else {
            dismiss();
        }
    }
}
