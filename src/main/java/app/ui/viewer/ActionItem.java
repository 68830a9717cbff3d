/*
 * Plain holder for one viewer action's title, kind, action and click listener.
 */
package app.ui.viewer;

import android.view.View;

public final class ActionItem {
    public View.OnClickListener clickListener;

    public int kind;

    public ViewerAction action;

    public String title;
}
