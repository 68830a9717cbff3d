/*
 * Answers a WebView href request by putting the current hit-test result's extra under the "url"
 * key of the message's data and sending the message to its target.
 */
package app.browser4;

import android.os.Message;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView drops a focus-href request: this one answers it with the long-pressed link, as the page would. */
@Implements(WebView.class)
public class ShadowFocusHrefWebView extends ShadowWebView {
    @Implementation
    protected void requestFocusNodeHref(Message hrefMsg) {
        // The hit-test result must already be set, as PageActionsTest's longPress does before
        // firing the long click.
        hrefMsg.getData().putString("url", getHitTestResult().getExtra());
        hrefMsg.sendToTarget();
    }
}
