// Stand-in for a part of AndroidX Core.
package textview;

import android.widget.TextView;

/**
 * TextView calls that exist from API 23.
 */
public final class TextViewApi23 {
    public static int getBreakStrategy(TextView textView) {
        return textView.getBreakStrategy();
    }

    public static int getHyphenationFrequency(TextView textView) {
        return textView.getHyphenationFrequency();
    }
}
