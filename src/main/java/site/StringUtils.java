package site;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.applock.AppLockImpl;
import app.stream.StreamResolver;
import app.util.AppInitializer;
import valnonix.apps.vd.activity.PinEnterActivity;

/**
 * Helpers of the settings screen: its layout and up button, which preference screen is shown, and
 * turning the PIN lock on and off.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static void setContentView(AppCompatActivity activity, int layoutRes) {
        util.StringUtils.setActivityLayout(activity, layoutRes);
    }

    public static boolean handleOptionsItem(Activity activity, MenuItem item) {
        return util.StringUtils.handleOptionsItem(activity, item);
    }

    /** The main screen has no root key; nested screens are rooted at their key. */
    public static boolean isMainScreen(String rootKey) {
        return TextUtils.isEmpty(rootKey);
    }

    /** Makes the app lock the current one, told of every activity from now on. */
    public static void enablePinLock(Activity activity) {
        AppInitializer.setupPinLock(StreamResolver.getInstance());
    }

    /** Asks for the PIN once more; when it matches, the stored PIN is removed. */
    public static void disablePinLock(Activity activity) {
        AppLockImpl lock = AppLockImpl.singleton;
        if (lock != null && lock.preferences.contains("PASSCODE")) {
            activity.startActivity(PinEnterActivity.createIntent(activity, 1));
        }
    }
}
