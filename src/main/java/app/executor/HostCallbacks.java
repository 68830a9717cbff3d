/*
 * Declares what a host supplies: a panel-closed notice, navigation state, an icon, a theme
 * resource and a themed context.
 */
package app.executor;

import android.content.Context;
import android.graphics.drawable.Drawable;

import drawable.IndicatorDrawable;

public interface HostCallbacks {
    void onPanelClosed(IndicatorDrawable indicator, int i);

    boolean isNavigationEnabled();

    Drawable getIconDrawable();

    void setThemeResource(int i);

    Context getThemeContext();
}
