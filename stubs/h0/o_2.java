// Stand-in for the font request callback of AndroidX Core under the obfuscated name the code uses: told when the font is ready.
package h0;

import android.graphics.Typeface;

public abstract class o_2 {
    public abstract void onFontRetrieved(Typeface typeface);
}
