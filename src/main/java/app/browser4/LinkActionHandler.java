/*
 * Shows the long-press action menu for a link or an image link once the WebView delivers the
 * pressed node's href data as a Message. WebViewLongClickListener creates a
 * LinkActionMessageHandler with the activity, the toolbar callbacks and a link kind, then passes
 * one of its messages to requestFocusNodeHref. The WebView fills that message's bundle and sends
 * it back to this handler on the handler's looper. handleMessage reads the bundle, builds the
 * option list for the kind and wires it to a LinkDialogClickListener, which acts on the item the
 * user picks.
 */
package app.browser4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.alert.DialogParams;
import app.dialog.OverlayElevationDialogBuilder;
import app.linkactions.LinkDialogClickListener;
import app.webview.ToolbarCallbacks;

import valnonix.apps.vd.R;

public abstract class LinkActionHandler extends Handler {
    /**
     * Held weakly so a pending message does not keep a closed activity alive; the subclass
     * constructor sets it, and handleMessage returns early once it has been cleared.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Also weak, so it may be null by the time the menu is built; it is passed to the click
     * listener as it is.
     */
    public WeakReference<ToolbarCallbacks> listenerRef;

    /**
     * Messages are handled on this looper's thread, which the subclass takes from
     * ColorAttributes.handlerLooper().
     */
    public LinkActionHandler(final Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(final Message msg) {
        // Drops the message once the activity has been collected or is finishing, since the dialog
        // has no context to show in.
        final Activity current = activityRef.get();
        if (current == null || current.isFinishing()) {
            return;
        }

        // The link kind is read through LinkActionMessageHandler, the subclass that supplies it;
        // an instance of any other subclass would fail this cast.
        final LinkActionMessageHandler messageHandler = (LinkActionMessageHandler) this;
        final Activity activity = messageHandler.activityRef.get();
        final ToolbarCallbacks listener = messageHandler.listenerRef.get();
        // Kind 0 comes from a long press on a plain anchor and any other value from an image
        // anchor, matching the 0 and 1 that WebViewLongClickListener passes.
        switch (messageHandler.actionType) {
            case 0: {
                // link
                final String title = msg.getData().getString("title", "");
                final String url = msg.getData().getString("url", "");
                // With no href there is nothing to act on, so no dialog is shown.
                if (!(url.isEmpty())) {
                    final OverlayElevationDialogBuilder builder = new OverlayElevationDialogBuilder(activity);
                    builder.setDialogTitle(url);
                    final ArrayList<CharSequence> options = new ArrayList<>(16);
                    options.add(activity.getString(R.string.browserViewContainerHandleLinkDialogOpenInNewTab));
                    options.add(activity.getString(R.string.browserViewContainerHandleLinkDialogCopyLinkAddress));
                    options.add(activity.getString(R.string.browserViewContainerHandleLinkDialogCopyLinkText));
                    options.add(activity.getString(R.string.browserViewContainerHandleLinkDialogDownloadLink));
                    options.add(activity.getString(R.string.browserViewContainerHandleLinkDialogShareLink));
                    // The watch option is added last and only when this check on the url passes,
                    // so the menu has five or six entries in this order.
                    if (com.bumptech.glide.e_2.m(url)) {
                        options.add(activity.getString(R.string.browserViewContainerHandleLinkDialogWatchLink));
                    }
                    final CharSequence[] items = options.toArray(new CharSequence[0]);
                    // Link menus pass the anchor title and mode 1; the image branch passes the
                    // image src and mode 0 instead.
                    final LinkDialogClickListener handler = new LinkDialogClickListener(activity, listener, title, url, 1);
                    final DialogParams params = builder.params;
                    params.items = items;
                    params.onClickListener = handler;
                    builder.create().show();
                }
                break;
            }
            default: {
                // image link
                final String url = msg.getData().getString("url", "");
                final String src = msg.getData().getString("src", "");
                if (!(url.isEmpty())) {
                    final OverlayElevationDialogBuilder builder = new OverlayElevationDialogBuilder(activity);
                    builder.setDialogTitle(url);
                    final ArrayList<CharSequence> options = new ArrayList<>(16);
                    options.add(activity.getString(R.string.browserViewContainerHandleImageLinkDialogOpenInNewTab));
                    options.add(activity.getString(R.string.browserViewContainerHandleImageLinkDialogShowImageInNewTab));
                    options.add(activity.getString(R.string.browserViewContainerHandleImageLinkDialogShowImageInCurrentTab));
                    options.add(activity.getString(R.string.browserViewContainerHandleImageLinkDialogCopyLinkAddress));
                    options.add(activity.getString(R.string.browserViewContainerHandleImageLinkDialogCopyImageAddress));
                    options.add(activity.getString(R.string.browserViewContainerHandleImageLinkDialogDownloadLink));
                    options.add(activity.getString(R.string.browserViewContainerHandleImageLinkDialogDownloadImage));
                    options.add(activity.getString(R.string.browserViewContainerHandleImageLinkDialogShareLink));
                    // As in the link menu, the watch entry is optional, giving eight or nine
                    // entries.
                    if (com.bumptech.glide.e_2.m(url)) {
                        options.add(activity.getString(R.string.browserViewContainerHandleImageLinkDialogWatchLink));
                    }
                    final CharSequence[] items = options.toArray(new CharSequence[0]);
                    // Here the image src takes the place of the title, so the listener receives
                    // both the image address and the link url.
                    final LinkDialogClickListener handler = new LinkDialogClickListener(activity, listener, src, url, 0);
                    final DialogParams params = builder.params;
                    params.items = items;
                    params.onClickListener = handler;
                    builder.create().show();
                }
                break;
            }
        }
    }
}
