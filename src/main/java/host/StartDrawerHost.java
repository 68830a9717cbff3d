package host;

import android.view.View;

/**
 * A screen with a start drawer that content views can fill and open.
 */
public interface StartDrawerHost {
    void setStartDrawerView(View view);

    boolean isStartDrawerOpen();

    void setStartDrawerVisible(boolean visible);

    void unlockDrawers();
}
