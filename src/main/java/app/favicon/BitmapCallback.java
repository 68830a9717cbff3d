/*
 * Receives a decoded bitmap along with the domain and caller tag it was requested for.
 */
package app.favicon;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapReady(
            final String domain,
            Bitmap bitmap,
            final Object tag
    );
}
