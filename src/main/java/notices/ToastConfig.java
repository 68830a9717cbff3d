/*
 * Plain mutable statics with no locking, read wherever toasts are shown. A change applies to every
 * later toast, and lastToast is the one shared slot for a Toast reference.
 */
package notices;

import android.graphics.Typeface;
import android.widget.Toast;

/**
 * How the app's toasts look and queue: -1 for gravity or an offset keeps the system value;
 * cancelPrevious true lets toasts queue instead of replacing the last one.
 */
public abstract class ToastConfig {
    /**
     * Built once when the class loads: condensed sans-serif at normal weight.
     */
    public static Typeface typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    public static int textSize = 16;
    public static boolean tintIcon = true;
    public static boolean cancelPrevious = true;
    public static Toast lastToast;
    public static int gravity = -1;
    public static int xOffset = -1;
    public static int yOffset = -1;
}
