package host;

import android.view.View;

/**
 * A screen with an end drawer that content views can fill.
 */
public interface EndDrawerHost {
    void setEndDrawerView(View view);
}
