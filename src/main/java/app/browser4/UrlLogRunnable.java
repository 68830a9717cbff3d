/*
 * When run, reads the WebView's current URL and calls StreamResolver.buildUrl("o"), whatever its
 * code is. Because WebView.getUrl is called, it must run on the thread that owns the WebView.
 */
package app.browser4;

import android.webkit.WebView;

import app.stream.StreamResolver;

public final class UrlLogRunnable implements Runnable {
   public final int code;
   public final WebView webView;

   public UrlLogRunnable(WebView webView, int code) {
      this.code = code;
      this.webView = webView;
   }

   @Override
   public final void run() {
      int code = this.code;
      WebView webView = this.webView;
      switch(code) {
      case 0:
         webView.getUrl();
         StreamResolver.buildUrl("o");
         return;
      default:
         webView.getUrl();
         StreamResolver.buildUrl("o");
         return;
      }
   }
}
