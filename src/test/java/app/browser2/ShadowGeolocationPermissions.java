/*
 * Replaces GeolocationPermissions under Robolectric. getInstance lazily creates one shadowed
 * instance and returns that same object on every call. clearAll only sets the static cleared flag
 * for tests to read, and nothing here resets it.
 */
package app.browser2;

import android.webkit.GeolocationPermissions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/** Robolectric has no WebView provider, so the site location permissions get this stand-in: it records clearAll. */
@Implements(GeolocationPermissions.class)
public class ShadowGeolocationPermissions {
    private static GeolocationPermissions instance;
    public static boolean cleared;

    @Implementation
    protected static GeolocationPermissions getInstance() {
        if (instance == null) {
            instance = Shadow.newInstanceOf(GeolocationPermissions.class);
        }
        return instance;
    }

    @Implementation
    protected void clearAll() {
        cleared = true;
    }
}
