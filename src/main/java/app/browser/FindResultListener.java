/*
 * Shows WebView find-in-page results in the find bar. The counter container is visible (0) only
 * while there is at least one match and GONE (8) otherwise. The zero-based active index is shown
 * one-based, so index 2 of 5 matches reads "3" and "5".
 */
package app.browser;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Locale;

public final class FindResultListener
implements WebView.FindListener {
    public final TextView currentMatch;
    public final View matchContainer;
    public final TextView totalMatches;

    public FindResultListener(View view, TextView textView, TextView textView2) {
        this.matchContainer = view;
        this.currentMatch = textView;
        this.totalMatches = textView2;
    }

    @Override
    public final void onFindResultReceived(int n, int n2, boolean bl) {
        int n3 = n2 > 0 ? 0 : 8;
        this.matchContainer.setVisibility(n3);
        String string = String.format(Locale.getDefault(), "%d", n + 1);
        this.currentMatch.setText(string);
        String string2 = String.format(Locale.getDefault(), "%d", n2);
        this.totalMatches.setText(string2);
    }
}
