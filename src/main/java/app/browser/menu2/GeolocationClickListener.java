/*
 * Answers a WebView geolocation prompt when a dialog button is tapped. A decision of 0 grants the
 * origin access and any other value denies it; both answers ask WebView to retain the choice. The
 * tapped button index is ignored.
 */
package app.browser.menu2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

public final class GeolocationClickListener implements DialogInterface.OnClickListener {


    public final int decision;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeolocationClickListener(GeolocationPermissions.Callback callback, String origin, int decision) {
        this.decision = decision;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (decision) {
            case 0: {
                callback.invoke(origin, true, true);
                break;
            }
            default:
                callback.invoke(origin, false, true);
        }
    }

}
