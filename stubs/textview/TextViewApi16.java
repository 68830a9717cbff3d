// Stand-in for a part of AndroidX Core.
package textview;

import android.widget.TextView;

/**
 * TextView calls that exist from API 16.
 */
public final class TextViewApi16 {
    public static boolean getIncludeFontPadding(TextView textView) {
        return textView.getIncludeFontPadding();
    }
}
