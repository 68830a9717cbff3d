// Stand-in for androidx.appcompat.widget.ActionBarContextView (AndroidX).
package androidx.appcompat.widget;

public class ActionBarContextView {
}
