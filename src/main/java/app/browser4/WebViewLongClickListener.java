/*
 * Handles long presses on a WebView by inspecting its hit test result and opening a context menu
 * for what was pressed: a phone number, an email address, an image or a link. Phone, email and
 * image menus are built here and handed to ContactDialogClickListener or ImageDialogClickListener.
 * For anchors the hit test carries no href, so the WebView is asked to post it to a
 * LinkActionMessageHandler, which shows the menu later. The callbacks and activity fields must be
 * set before any long press arrives. Returning true consumes the press; false leaves it to the
 * view's normal handling.
 */
package app.browser4;

import android.app.Activity;
import android.net.MailTo;
import android.view.View;
import android.webkit.WebView;

import app.alert.DialogParams;
import app.dialog.OverlayElevationDialogBuilder;
import app.linkactions.ContactDialogClickListener;
import app.linkactions.ImageDialogClickListener;
import app.media.files.FilePaths;
import app.net.UrlUtils;
import app.stream.StreamResolver;
import app.text.StringUtils;
import lists.ListUtils;
import app.webview.ToolbarCallbacks;

import valnonix.apps.vd.R;

public final class WebViewLongClickListener implements View.OnLongClickListener {

    public ToolbarCallbacks callbacks;
    public Activity activity;

    @Override
    public boolean onLongClick(View view) {
        // The listener only works when registered on a WebView; any other view fails this cast.
        final WebView webView = (WebView) view;

        final WebView.HitTestResult result = webView.getHitTestResult();
        // Without a hit test result the press is not consumed.
        if (result == null) {
            return false;
        }
        final int type = result.getType();

        switch (type) {
            case WebView.HitTestResult.PHONE_TYPE: // Phone
                StreamResolver.logDebug("c");
                final String phoneNum = result.getExtra();
                // Normalises the value to a tel: uri, e.g. 12345 becomes tel:12345 while tel:12345
                // stays as it is; this string is both the dialog title and the value the listener
                // receives.
                final String phoneNumber = phoneNum.startsWith("tel:") ? phoneNum : "tel:" + phoneNum;
                final OverlayElevationDialogBuilder phoneDialog = new OverlayElevationDialogBuilder(activity);
                phoneDialog.setDialogTitle(phoneNumber);
                final CharSequence[] phoneDialogItems = {
                        activity.getString(R.string.browserViewContainerHandlePhoneDialogCall),
                        activity.getString(R.string.browserViewContainerHandlePhoneDialogSendMessage),
                        activity.getString(R.string.browserViewContainerHandlePhoneDialogAddToContacts),
                        activity.getString(R.string.browserViewContainerHandlePhoneDialogCopyNumber)
                };
                // Phone menus use mode 1 and email menus mode 0 with the same listener class; the
                // four items are shown in the order listed above.
                final ContactDialogClickListener phoneDialogClickEvent = new ContactDialogClickListener(activity, phoneNumber, 1);
                final DialogParams phoneDialogParams = phoneDialog.params;
                phoneDialogParams.items = phoneDialogItems;
                phoneDialogParams.onClickListener = phoneDialogClickEvent;
                phoneDialog.create().show();
                return true;

            case WebView.HitTestResult.EMAIL_TYPE: // Email type
                StreamResolver.logDebug("c");
                final String mailNum = result.getExtra();
                // mailto: is prepended only when MailTo does not already recognise the string as a
                // mailto uri.
                final String emailAddress = MailTo.isMailTo(mailNum) ? mailNum : ListUtils.concat("mailto:", mailNum);
                final OverlayElevationDialogBuilder emailDialog = new OverlayElevationDialogBuilder(activity);
                emailDialog.setDialogTitle(emailAddress);
                final CharSequence[] emailDialogItems = {
                        activity.getString(R.string.browserViewContainerHandleEmailDialogSendMessage),
                        activity.getString(R.string.browserViewContainerHandleEmailDialogAddToContacts),
                        activity.getString(R.string.browserViewContainerHandleEmailDialogCopyAddress)
                };
                final ContactDialogClickListener emailDialogClickEvent = new ContactDialogClickListener(activity, emailAddress, 0);
                final DialogParams emailDialogParams = emailDialog.params;
                emailDialogParams.items = emailDialogItems;
                emailDialogParams.onClickListener = emailDialogClickEvent;
                emailDialog.create().show();
                return true;

            case WebView.HitTestResult.SRC_ANCHOR_TYPE: // Anchor with link
                StreamResolver.logDebug("c");
                // Kind 0 selects the handler's link menu; requestFocusNodeHref fills this message
                // with url and title and sends it to its target handler when the data is ready.
                webView.requestFocusNodeHref(new LinkActionMessageHandler(activity, callbacks, 0).obtainMessage());
                return true;

            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE: // Anchor with image
                StreamResolver.logDebug("c");
                // Kind 1 selects the handler's image-link branch, which also receives the image
                // src.
                webView.requestFocusNodeHref(new LinkActionMessageHandler(activity, callbacks, 1).obtainMessage());
                return true;

            case WebView.HitTestResult.IMAGE_TYPE: // HitTestResult.IMAGE_TYPE
                StreamResolver.logDebug("c");
                final String imageSourceAddress = result.getExtra();
                final String fileName = FilePaths.getFileName(UrlUtils.getUrlPath(result.getExtra()));
                // The title falls back in order: the file name in the image url path, then the
                // page title, then the raw image address if both are empty.
                final String linkSourceTitle = (StringUtils.isEmpty(fileName) ? webView.getTitle() : fileName);
                final OverlayElevationDialogBuilder dialog = new OverlayElevationDialogBuilder(activity);
                dialog.setDialogTitle(StringUtils.isEmpty(linkSourceTitle) ? imageSourceAddress : linkSourceTitle);
                final CharSequence[] options = {
                        activity.getString(R.string.browserViewContainerHandleImageDialogShowImageInNewTab),
                        activity.getString(R.string.browserViewContainerHandleImageDialogShowImageInCurrentTab),
                        activity.getString(R.string.browserViewContainerHandleImageDialogCopyImageAddress),
                        activity.getString(R.string.browserViewContainerHandleImageDialogDownloadImage),
                        activity.getString(R.string.browserViewContainerHandleImageDialogShareLink)
                };
                // The image listener takes the callbacks and the image url through fields rather
                // than through its constructor.
                final ImageDialogClickListener handler = new ImageDialogClickListener(activity);
                handler.callbacks = callbacks;
                handler.imageUrl = imageSourceAddress;
                final DialogParams dialogParams = dialog.params;
                dialogParams.items = options;
                dialogParams.onClickListener = handler;
                dialog.create().show();
                return true;

            // Plain anchors, edit fields and unknown targets are logged and not consumed.
            case WebView.HitTestResult.ANCHOR_TYPE:
            case WebView.HitTestResult.EDIT_TEXT_TYPE:
            case WebView.HitTestResult.UNKNOWN_TYPE:
            default:
                StreamResolver.logDebug("c");
                return false;
        }
    }
}
