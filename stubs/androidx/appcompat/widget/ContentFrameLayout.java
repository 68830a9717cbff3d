// Stand-in for androidx.appcompat.widget.ContentFrameLayout (AndroidX).
package androidx.appcompat.widget;

public class ContentFrameLayout {
}
