package text;

import android.content.SharedPreferences;
import android.widget.EditText;

import app.logging.BrowserUtils;

import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import settings2.AppSettings;

/**
 * String checks and small scanners shared by the parsers and stores.
 */
public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNonEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** True when the text contains any of the fragments. */
    public static boolean matchesAny(String text, List fragments) {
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

    public static boolean containsAny(String text, List fragments) {
        return matchesAny(text, fragments);
    }

    public static boolean matchesAnyIn(String text, List fragments) {
        return matchesAny(text, fragments);
    }

    /** True when the query string has a parameter named by one of the keys. */
    public static boolean containsAnyParam(String query, List keys) {
        if (isEmpty(query)) {
            return false;
        }
        for (String param : query.split("&")) {
            int eq = param.indexOf('=');
            String name = eq == -1 ? param : param.substring(0, eq);
            if (keys.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** Index of the first character at or after start that is not a digit, or the length. */
    public static int indexOfNonDigit(int start, String text) {
        return skipDigits(start, text);
    }

    public static int skipDigits(int start, String text) {
        int i = start;
        while (i < text.length() && text.charAt(i) >= '0' && text.charAt(i) <= '9') {
            i++;
        }
        return i;
    }

    public static int skipWhitespace(int start, String text) {
        int i = start;
        while (i < text.length() && (text.charAt(i) == ' ' || text.charAt(i) == '\t')) {
            i++;
        }
        return i;
    }

    /** Index just past a run of characters that are neither whitespace nor a separator. */
    public static int skipToken(int start, String text) {
        int i = start;
        while (i < text.length() && " \t,;=".indexOf(text.charAt(i)) == -1) {
            i++;
        }
        return i;
    }

    /** Index of the first character at or after start that is not whitespace. */
    public static int startIndex(int start, String text) {
        return skipWhitespace(start, text);
    }

    /** Index just past the last character that is not whitespace, never before start. */
    public static int endIndex(int start, String text) {
        int end = text.length();
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return end;
    }

    public static int findTokenEnd(int start, String text) {
        return skipToken(start, text);
    }

    public static String getString(int resId) {
        return BrowserUtils.application.getString(resId);
    }

    /**
     * The trimmed text of the field; when it is empty the layout shows the error and null is
     * returned.
     */
    public static String getRequiredText(EditText editText, TextInputLayout layout, int errorRes) {
        String value = editText.getText().toString().trim();
        if (value.isEmpty()) {
            layout.setError(editText.getContext().getString(errorRes));
            return null;
        }
        layout.setError(null);
        return value;
    }

    /** Reads the stream to its end; more than maxBytes fails. initialSize sizes the buffer. */
    public static byte[] readBytes(InputStream stream, int initialSize, int maxBytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(initialSize);
        byte[] buffer = new byte[8192];
        int total = 0;
        int read;
        while ((read = stream.read(buffer)) != -1) {
            total += read;
            if (total > maxBytes) {
                throw new IOException("Stream is larger than " + maxBytes + " bytes");
            }
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** Crash and error reports go out only once the policy is accepted and statistics are allowed. */
    public static boolean isReportingEnabled() {
        SharedPreferences preferences = AppSettings.preferences.sharedPreferences;
        return preferences.contains("currentAcceptedPolicyVersion")
                && preferences.getBoolean("userConsentSettingsAllowStatistics", AppSettings.allowStatisticsDefault);
    }

    /** Resumes the continuation with Unit on the dispatcher's thread. */
    public static void resumeCancellable(Object continuation, Executor dispatcher, Object onCancellation) {
        dispatcher.execute(() -> ((Continuation) continuation).resumeWith(Unit.INSTANCE));
    }
}
