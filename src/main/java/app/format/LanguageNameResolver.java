/*
 * 1,000,000 and up prints one decimal in Mbps; lower values round to whole kbps. For example,
 * 2,400,000 gives "2.4 Mbps" and 849,600 gives "850 kbps". Locale.US keeps the decimal point a
 * dot.
 */
package app.format;

import android.content.Context;

import java.util.Locale;

/**
 * Names a stream's bitrate for a choice list: "850 kbps", "2.4 Mbps".
 */
public final class LanguageNameResolver {
    public final Context context;

    public LanguageNameResolver(Context context) {
        this.context = context;
    }

    public String getName(int bitrate) {
        if (bitrate >= 1000000) {
            return String.format(Locale.US, "%.1f Mbps", bitrate / 1000000f);
        }
        return String.format(Locale.US, "%d kbps", Math.round(bitrate / 1000f));
    }
}
