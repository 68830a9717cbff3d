package app.util2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.browser5.ServiceLocator;
import app.logging.BrowserUtils;
import binary.BinaryReader;

/**
 * Text, resource, keyboard and list helpers.
 */
public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static Context getAppContext() {
        return BrowserUtils.application;
    }

    public static String getStringResource(int resId) {
        return BrowserUtils.application.getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return BrowserUtils.application.getString(resId, args);
    }

    /** The trimmed text of the field, or null with the error shown on the layout when empty. */
    public static String getTextOrSetError(EditText field, TextInputLayout layout, int errorRes) {
        String text = field.getText().toString().trim();
        if (text.isEmpty()) {
            layout.setError(getStringResource(errorRes));
            return null;
        }
        layout.setError(null);
        return text;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean endsWithAny(String text, List suffixes) {
        for (Object suffix : suffixes) {
            if (text.endsWith((String) suffix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean matchesAny(String text, List fragments) {
        for (Object fragment : fragments) {
            if (text.contains((String) fragment)) {
                return true;
            }
        }
        return false;
    }

    /** True for the host itself and any of its subdomains: "m.a.com" is under "a.com". */
    public static boolean isSameOrSubdomainOf(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /** A player page whose path names an HTML5 player. */
    public static boolean isHtml5PlayerSite(URL url) {
        String path = url.getPath();
        return path != null && path.toLowerCase().contains("html5player");
    }

    public static List listOrDefault(List defaults, List configured) {
        return configured == null || configured.isEmpty() || configured.contains("ALL") ? defaults : configured;
    }

    public static ArrayList nonNullStrings(ArrayList values) {
        ArrayList strings = new ArrayList(values.size());
        for (Object value : values) {
            if (value != null) {
                strings.add(value.toString());
            }
        }
        return strings;
    }

    public static byte[] readBytesUpTo(InputStream stream, int initialSize, int maxBytes) throws IOException {
        return text.StringUtils.readBytes(stream, initialSize, maxBytes);
    }

    /** Reads a count, then that many items with the reader. */
    public static ArrayList readList(DataInputStream stream, BinaryReader reader) {
        try {
            int count = stream.readInt();
            ArrayList list = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                list.add(reader.read(stream));
            }
            return list;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static Object getWhitelistStorage() {
        return ServiceLocator.getStore();
    }
}
