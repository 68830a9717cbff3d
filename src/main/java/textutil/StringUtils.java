package textutil;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import java.net.URL;
import java.util.List;
import java.util.Locale;

/**
 * The text checks of text.StringUtils, plus those of the browser's request filters and a menu
 * helper.
 */
public class StringUtils extends text.StringUtils {
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean hasText(String text) {
        return !isBlank(text);
    }

    public static boolean containsAnyOf(String text, List fragments) {
        return containsAny(text, fragments);
    }

    public static boolean matchesPattern(String text, List patterns) {
        return containsAny(text, patterns);
    }

    /** Addresses that no page filter applies to: anything but http and https. */
    public static boolean isExcluded(String url) {
        if (url == null) {
            return true;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return !(lower.startsWith("http://") || lower.startsWith("https://"));
    }

    /** True for the playlist of a stream cut into segments: an HLS or a DASH manifest. */
    public static boolean isSegmentedVideoContent(URL url) {
        String path = url.getPath().toLowerCase(Locale.ROOT);
        return path.endsWith(".m3u8") || path.endsWith(".mpd");
    }

    public static String indent(int count) {
        return " ".repeat(count);
    }

    public static void tintMenuIcons(int color, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon = icon.mutate();
                icon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                item.setIcon(icon);
            }
        }
    }
}
