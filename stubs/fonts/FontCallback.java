// Stand-in for a part of AndroidX Core.
package fonts;

import android.graphics.Typeface;

/**
 * Told when a requested font is ready or could not be had (with the reason code).
 */
public interface FontCallback {
    void onFontRetrieved(Typeface typeface);

    void onFontRetrievalFailed(int reason);
}
