// Stand-in for androidx.appcompat.widget.ActionBarContextView (AndroidX AppCompat): the bar shown for an action mode, with its title and subtitle, an
// optional custom view, H its close button (null when the mode has none), P whether the title is optional, A the bar's menu presenter; e() ends the
// mode's views.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import widget.ActionMenuPresenter;

public class ActionBarContextView extends LinearLayout {
    public View H;
    public boolean P;
    public ActionMenuPresenter A;
    final TextView title;
    final TextView subtitle;
    View customView;

    public ActionBarContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The title and subtitle here are bare TextViews added straight to this layout, while
        // AppCompat inflates a title layout for them.
        title = new TextView(context);
        subtitle = new TextView(context);
        subtitle.setVisibility(GONE);
    }

    public CharSequence getTitle() {
        return title.getText();
    }

    public CharSequence getSubtitle() {
        return subtitle.getText();
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
        showTitle();
    }

    public void setSubtitle(CharSequence text) {
        subtitle.setText(text);
        subtitle.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        showTitle();
    }

    void showTitle() {
        if (customView == null && title.getParent() == null) {
            addView(title);
            addView(subtitle);
        }
    }

    // A custom view takes the place of the title.
    public void setCustomView(View view) {
        if (customView != null) {
            removeView(customView);
        }
        customView = view;
        if (view != null) {
            removeView(title);
            removeView(subtitle);
            addView(view);
        }
    }

    /**
     * Only the flag is stored here, while AppCompat also requests a new layout when the value
     * changes.
     */
    public void setTitleOptional(boolean optional) {
        P = optional;
    }

    // killMode(): drops the mode's views.
    public final void e() {
        removeAllViews();
        customView = null;
        H = null;
    }
}
