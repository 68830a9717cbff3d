// Stand-in for an androidx.webkit internal under the name the code uses: the WebView support flags.
package webcompat;

public final class WebViewSupport {
    /** Android's own WebView APIs are used; no support-library WebView provider is loaded. */
    public static final int FLAG = 0;
}
