// Stand-in for a part of AndroidX AppCompat.
package view;

import android.view.MenuInflater;
import android.view.View;

import menu.MenuImpl;

/**
 * A contextual mode of the action bar: its menu, title and custom view.
 */
public abstract class ActionMode {
    public Object tag;
    public boolean titleOptionalHint;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract MenuImpl getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public boolean isTitleOptional() {
        return false;
    }

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitle(int resId);

    public abstract void setTitle(CharSequence title);

    public void setTitleOptional(boolean titleOptional) {
        this.titleOptionalHint = titleOptional;
    }
}
