// Stand-in for androidx.appcompat.widget.ContentFrameLayout (AndroidX AppCompat): the frame holding an AppCompat window's content.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ContentFrameLayout extends FrameLayout {
    public ContentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
