package textutil;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.net.URL;
import java.util.List;
import java.util.Locale;

/**
 * Text checks of the browser and its request filters, and a few form and menu helpers.
 */
public final class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean hasText(String text) {
        return !isBlank(text);
    }

    /** True when the text contains one of the fragments. */
    public static boolean containsAny(String text, List fragments) {
        if (text == null) {
            return false;
        }
        for (Object fragment : fragments) {
            if (text.contains((String) fragment)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsAnyOf(String text, List fragments) {
        return containsAny(text, fragments);
    }

    public static boolean matchesAny(String text, List fragments) {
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
        StringBuilder builder = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            builder.append(' ');
        }
        return builder.toString();
    }

    /** The trimmed text of the field, or null after showing the error on its layout when empty. */
    public static String getTextOrError(EditText field, TextInputLayout layout, int errorRes) {
        String text = field.getText().toString().trim();
        if (text.isEmpty()) {
            layout.setError(field.getContext().getString(errorRes));
            return null;
        }
        layout.setError(null);
        return text;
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
