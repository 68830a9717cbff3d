package app.browser4;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.ui.ColorAttributes;
import app.webview.ToolbarCallbacks;

public final class LinkActionMessageHandler extends LinkActionHandler {
    // 0: link, otherwise: image link
    public final int actionType;

    /**
     * Shows the dialog for a focused link once its href data arrives.
     * @param activity  dialog context
     * @param callback  receiver of the chosen action
     * @param type      kind of link
     */
    public LinkActionMessageHandler(final Activity activity, final ToolbarCallbacks callback, final int type) {
        // Messages are delivered on the looper given by handlerLooper, which is where the dialogs
        // are created.
        super(ColorAttributes.handlerLooper());
        actionType = type;
        activityRef = new WeakReference<>(activity);
        listenerRef = new WeakReference<>(callback);
    }
}
