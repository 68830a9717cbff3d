// Stand-in for a part of AndroidX Core.
package textview;

import android.widget.TextView;

import java.util.Locale;

/**
 * TextView calls that exist from API 17.
 */
public final class TextViewApi17 {
    public static Locale getTextLocale(TextView textView) {
        return textView.getTextLocale();
    }

    public static int getLayoutDirection(TextView textView) {
        return textView.getLayoutDirection();
    }

    public static int getTextDirection(TextView textView) {
        return textView.getTextDirection();
    }
}
