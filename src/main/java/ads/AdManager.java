/*
 * Extends the shared app.media5.AdManager helpers with two statics: resuming WebView timers and
 * copying out the items a predicate accepts.
 */
package ads;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The app's shared helpers (app.media5.AdManager), plus resuming a WebView's timers and filtering
 * a list.
 */
public abstract class AdManager extends app.media5.AdManager {

    public static void resume(WebView webView) {
        // resumeTimers acts on the timers of every WebView in the process, not only this one.
        webView.resumeTimers();
    }

    public static ArrayList filter(List items, Predicate predicate) {
        // Sized to the input so no growth is needed even when every item passes; the original
        // order is kept.
        ArrayList result = new ArrayList(items.size());
        for (Object item : items) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
