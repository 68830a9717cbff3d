/*
 * Sets the screen brightness of one activity's window by rewriting its layout attributes.
 */
package app.player3;

import android.app.Activity;
import android.view.WindowManager;

public final class BrightnessController {
    public final Activity activity;

    public int savedBrightness = -1;

    public BrightnessController(Activity activity) {
        this.activity = activity;
    }

    public final void setBrightness(float screenBrightness) {
        Activity activity = this.activity;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // The change takes effect only after the attributes are set back on the window. A negative
        // value restores the user's preferred brightness.
        attributes.screenBrightness = screenBrightness;
        activity.getWindow().setAttributes(attributes);
    }
}
