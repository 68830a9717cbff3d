// Stand-in for a part of AndroidX Core.
package textview;

import android.widget.TextView;

/**
 * Helpers bound to one text view.
 */
public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
