/*
 * Shared static helpers that keep no state. They cover null-tolerant string tests, index scanners,
 * list filters, resource and keyboard access, and length-prefixed list reading and writing. A few
 * UI and settings actions are also here: bookmark toggling, toolbar setup and PIN lock changes.
 * Each scanner takes a start index and returns the index where it stopped, so scans can be
 * chained. The resource helpers read through BrowserUtils.application. toggleBookmark and the
 * settings actions work on shared singletons.
 */
package text;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.applock.AppLockImpl;
import app.bookmarks2.Bookmark;
import app.browser.BaseTabsController;
import app.browser5.BookmarkInsertTask;
import app.browser5.BookmarkManager;
import app.browser5.ServiceLocator;
import app.logging.BrowserUtils;
import app.migration.MigrationDialogState;
import app.storage2.DatabaseHelper;
import app.stream.StreamResolver;
import app.util.AppInitializer;
import app.webview.ToolbarCallbacks;
import binary.BinaryReader;
import binary.BinaryWritable;

import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import locks.LockRegistry;
import settings2.AppSettings;
import executors.Executors2;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.PinEnterActivity;

/**
 * Small shared helpers: string checks and scanners of the parsers and stores, stored lists,
 * resources, the keyboard, the screens' toolbar and the settings screen's PIN lock.
 */
public class StringUtils {
    /**
     * Null counts as empty. Whitespace does not, so " " is not empty; use isBlank for that.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Same test as isEmpty, limited to String.
     */
    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Gives the same result as isNotEmpty.
     */
    public static boolean isNonEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Trim removes every character at or below U+0020, so null, "" and " \t" all count as blank.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean hasText(String text) {
        return !isBlank(text);
    }

    /**
     * Null-tolerant equality: two nulls are equal, and one null against a value is not.
     */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** True when the text contains any of the fragments. */
    public static boolean matchesAny(String text, List fragments) {
        // Null text matches nothing, and an empty fragment list gives false. An empty-string
        // fragment matches any non-null text, because contains("") is always true.
        if (text == null) {
            return false;
        }
        for (Object fragment : fragments) {
            // Each element is cast to String, so a list holding other types throws
            // ClassCastException.
            if (text.contains((String) fragment)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsAny(String text, List fragments) {
        return matchesAny(text, fragments);
    }

    public static boolean containsAnyOf(String text, List fragments) {
        return matchesAny(text, fragments);
    }

    /**
     * With any suffix in the list the text must be non-null. An empty list returns false without
     * reading the text.
     */
    public static boolean endsWithAny(String text, List suffixes) {
        for (Object suffix : suffixes) {
            if (text.endsWith((String) suffix)) {
                return true;
            }
        }
        return false;
    }

    /** True when the query string has a parameter named by one of the keys. */
    public static boolean containsAnyParam(String query, List keys) {
        if (isEmpty(query)) {
            return false;
        }
        // Example: "a=1&b&c=3" yields the names a, b and c, since a piece without '=' is taken
        // whole as the name. With keys [b] this returns true. Values are never compared and names
        // are not URL-decoded.
        for (String param : query.split("&")) {
            int eq = param.indexOf('=');
            String name = eq == -1 ? param : param.substring(0, eq);
            if (keys.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** Spaces that indent one level of a dump, e.g. indent(2) is two spaces. */
    public static String indent(int count) {
        // Negative counts are clamped to zero, so they give an empty string rather than a
        // NegativeArraySizeException.
        char[] spaces = new char[Math.max(count, 0)];
        Arrays.fill(spaces, ' ');
        return new String(spaces);
    }

    /** A host is a subdomain of a domain when it is the domain itself or ends with "." and it. */
    public static boolean isSubdomainOf(String host, String domain) {
        // The leading dot prevents partial-label matches: host "m.foo" is under "foo", but
        // "barfoo" is not. The comparison is case-sensitive.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /** Any absolute URI with a scheme, such as https: or market: links. */
    public static boolean isValidUrl(String url) {
        if (isNullOrEmpty(url)) {
            return false;
        }
        try {
            // Malformed syntax throws and is caught below. A relative reference such as "/path"
            // parses but has no scheme, so it is rejected.
            return new URI(url).getScheme() != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Addresses that no page filter applies to: anything but http and https. */
    public static boolean isExcluded(String url) {
        if (url == null) {
            return true;
        }
        // Locale.ROOT keeps the lower-casing the same under locales with special case rules.
        String lower = url.toLowerCase(Locale.ROOT);
        // Null and every scheme other than http and https, such as file: or data:, count as
        // excluded.
        return !(lower.startsWith("http://") || lower.startsWith("https://"));
    }

    /** True for the playlist of a stream cut into segments: an HLS or a DASH manifest. */
    public static boolean isSegmentedVideoContent(URL url) {
        // Only the path is tested, so an extension that appears only in the query does not match.
        String path = url.getPath().toLowerCase(Locale.ROOT);
        return path.endsWith(".m3u8") || path.endsWith(".mpd");
    }

    /** A player page whose path names an HTML5 player. */
    public static boolean isHtml5PlayerSite(URL url) {
        String path = url.getPath();
        // A case-insensitive substring test on the path; a null path gives false.
        return path != null && path.toLowerCase().contains("html5player");
    }

    /**
     * Accepts only ASCII '0' to '9'. With no digit at start it returns start unchanged, and it
     * returns text.length() when the digits run to the end. A start past the end is returned as
     * is.
     */
    public static int skipDigits(int start, String text) {
        int i = start;
        while (i < text.length() && text.charAt(i) >= '0' && text.charAt(i) <= '9') {
            i++;
        }
        return i;
    }

    /** The index after the run of digits that starts at from. */
    public static int endOfDigits(int from, String s) {
        int i = from;
        // Character.isDigit also accepts non-ASCII digits, such as Arabic-Indic ones, which
        // skipDigits stops at.
        while (i < s.length() && Character.isDigit(s.charAt(i))) {
            i++;
        }
        return i;
    }

    /**
     * The index of the first character from from on that is neither a dot nor white space, so a
     * name does not start hidden or blank.
     */
    public static int indexOfNameStart(int from, String s) {
        int i = from;
        // Example: from 0 in ". .cfg" it returns 3, the index of 'c'.
        while (i < s.length() && (s.charAt(i) == '.' || Character.isWhitespace(s.charAt(i)))) {
            i++;
        }
        return i;
    }

    public static int skipWhitespace(int start, String text) {
        int i = start;
        // Only space and tab are skipped; a newline or any other whitespace stops the scan.
        while (i < text.length() && (text.charAt(i) == ' ' || text.charAt(i) == '\t')) {
            i++;
        }
        return i;
    }

    /** Index just past a run of characters that are neither whitespace nor a separator. */
    public static int skipToken(int start, String text) {
        int i = start;
        // Stops at a space, tab, comma, semicolon or '='. For example, from 0 in "key=val" it
        // returns 3, the index of '='.
        while (i < text.length() && " \t,;=".indexOf(text.charAt(i)) == -1) {
            i++;
        }
        return i;
    }

    /** Index just past the last character that is not whitespace, never before start. */
    public static int endIndex(int start, String text) {
        int end = text.length();
        // Scans back from the end. For "ab  " with start 0 it returns 2. When everything from
        // start onwards is whitespace it returns start.
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return end;
    }

    /** The names of the first list that the second one enables; "ALL" in it enables every one. */
    public static List intersect(List names, List enabled) {
        ArrayList result = new ArrayList(names.size());
        for (Object name : names) {
            // Names keep their order, and duplicates are kept. For example, names [a, b, c] with
            // enabled [b] give [b], and with [ALL] give [a, b, c].
            if (enabled.contains("ALL") || enabled.contains(name)) {
                result.add(name);
            }
        }
        return result;
    }

    public static List listOrDefault(List defaults, List configured) {
        // A null list, an empty list or one containing "ALL" falls back to defaults. Otherwise the
        // configured list is returned as is, without checking it against defaults.
        return configured == null || configured.isEmpty() || configured.contains("ALL") ? defaults : configured;
    }

    public static ArrayList nonNullStrings(ArrayList values) {
        // Nulls are dropped and every other element becomes its toString(), so the result can be
        // shorter than the input.
        ArrayList strings = new ArrayList(values.size());
        for (Object value : values) {
            if (value != null) {
                strings.add(value.toString());
            }
        }
        return strings;
    }

    public static Context getAppContext() {
        // The resource helpers below all go through this application instance, so it must be set
        // before any of them is called.
        return BrowserUtils.application;
    }

    public static String getString(int resId) {
        return BrowserUtils.application.getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return BrowserUtils.application.getString(resId, args);
    }

    public static String getStringResource(int resId) {
        return getString(resId);
    }

    public static boolean getBoolean(int resId) {
        return BrowserUtils.application.getResources().getBoolean(resId);
    }

    public static int getDimension(int resId) {
        // The float from getDimension is truncated by the cast. getDimensionPixelSize below rounds
        // instead, and turns any nonzero size into at least one pixel.
        return (int) BrowserUtils.application.getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return BrowserUtils.application.getResources().getDimensionPixelSize(resId);
    }

    /**
     * The trimmed text of the field; when it is empty the layout shows the error and null is
     * returned.
     */
    public static String getRequiredText(EditText editText, TextInputLayout layout, int errorRes) {
        // Outer spaces are removed before the empty test, so "  " counts as missing.
        String value = editText.getText().toString().trim();
        if (value.isEmpty()) {
            layout.setError(editText.getContext().getString(errorRes));
            return null;
        }
        // Clearing the error on success removes a message left by an earlier failed check.
        layout.setError(null);
        return value;
    }

    public static void showKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service lookup can return null; both keyboard helpers then do nothing.
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // The view's window token names the window to hide from, so a view that is not
            // attached has no window to act on.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void tintMenuIcons(int color, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                // mutate gives this icon its own state, so the filter does not tint other uses of
                // the same drawable resource.
                icon = icon.mutate();
                // SRC_IN keeps the icon's alpha shape and replaces its colors with the given one.
                icon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                item.setIcon(icon);
            }
        }
    }

    /** Reads the stream to its end; more than maxBytes fails. initialSize sizes the buffer. */
    public static byte[] readBytes(InputStream stream, int initialSize, int maxBytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(initialSize);
        // Data is read in 8 KiB chunks. initialSize only presizes the output and limits nothing.
        byte[] buffer = new byte[8192];
        int total = 0;
        int read;
        while ((read = stream.read(buffer)) != -1) {
            total += read;
            // The limit is checked before writing, so exactly maxBytes succeeds. With maxBytes
            // 10000 and reads of 8192 then 2000, the total reaches 10192 and the second read
            // fails. The stream is not closed here.
            if (total > maxBytes) {
                throw new IOException("Stream is larger than " + maxBytes + " bytes");
            }
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** A count, then that many items, as writeList stores them. */
    public static ArrayList readList(DataInputStream stream, BinaryReader reader) {
        try {
            // A negative count makes the ArrayList constructor throw IllegalArgumentException. Any
            // IOException, including the stream ending partway through the list, is rethrown
            // unchecked.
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

    public static void writeList(DataOutputStream out, List list) throws IOException {
        // The count goes first so that readList knows how many items follow. Every item must
        // implement BinaryWritable or the cast throws.
        out.writeInt(list.size());
        for (Object item : list) {
            ((BinaryWritable) item).write(out);
        }
    }

    public static Executor getExecutor() {
        return Executors2.EXECUTOR;
    }

    /** Opens the app database, which the subscription and white-list tables live in. */
    public static DatabaseHelper getInstance() {
        return DatabaseHelper.getInstance();
    }

    public static StreamResolver getStreamResolver() {
        return StreamResolver.getInstance();
    }

    public static Object getWhitelistStorage() {
        return ServiceLocator.getWhitelistStore();
    }

    /** Crash and error reports go out only once the policy is accepted and statistics are allowed. */
    public static boolean isReportingEnabled() {
        SharedPreferences preferences = AppSettings.preferences.sharedPreferences;
        // Both conditions are needed. For the policy only the presence of the key counts, whatever
        // value is stored. The statistics flag falls back to AppSettings.allowStatisticsDefault
        // when it was never set.
        return preferences.contains("currentAcceptedPolicyVersion")
                && preferences.getBoolean("userConsentSettingsAllowStatistics", AppSettings.allowStatisticsDefault);
    }

    /** The pro version is offered while its package is not installed. */
    public static boolean isProOfferEnabled() {
        return app.text.StringUtils.shouldOfferPro();
    }

    /** Resumes the continuation with Unit on the dispatcher's thread. */
    public static void resumeCancellable(Object continuation, Executor dispatcher, Object onCancellation) {
        dispatcher.execute(() -> ((Continuation) continuation).resumeWith(Unit.INSTANCE));
    }

    /**
     * Removes the current page's bookmark when there is one, otherwise bookmarks the page: the new
     * bookmark is stored in memory and its row inserted through BookmarkInsertTask.
     */
    public static void toggleBookmark(ToolbarCallbacks tabs) {
        BaseTabsController controller = (BaseTabsController) tabs;
        String url = controller.getCurrentUrl();
        // With a null or blank URL, bookmarks are left untouched.
        if (!hasText(url)) {
            return;
        }
        BookmarkManager manager = ServiceLocator.getBookmarkManager();
        // The lookup and the add or remove happen under one hold of bookmarksLock, so two toggles
        // of the same page cannot both find no bookmark and both add one.
        synchronized (LockRegistry.bookmarksLock) {
            // Bookmarks are matched by URL through the cache's findByName, so a page already
            // bookmarked is removed whatever its title.
            Bookmark existing = manager.cache.findByName(url);
            if (existing != null) {
                manager.removeBookmark(existing);
                return;
            }
            String title = controller.getCurrentTitle();
            // When the page gives no title, or a blank one, the URL is used as the title.
            Bookmark bookmark = new Bookmark(-1L, hasText(title) ? title : url, url, "", 0);
            manager.addBookmark(bookmark);
            // The insert task is queued on the manager's dispatcher after the in-memory add, and
            // flushPending is called once it is queued.
            manager.dispatcher.enqueue(new BookmarkInsertTask(bookmark.copy()));
            manager.flushPending();
        }
    }

    /**
     * Sets the screen's layout and makes the toolbar of its toolbarContainerStub the action bar,
     * with the up button.
     */
    public static void setActivityLayout(AppCompatActivity activity, int layoutRes) {
        activity.setContentView(layoutRes);
        // The stub is optional; layouts that contain the toolbar directly skip the inflate.
        ViewStub stub = activity.findViewById(R.id.toolbarContainerStub);
        if (stub != null) {
            stub.inflate();
        }
        // The toolbar is looked up only after the stub is inflated, since the toolbar can come
        // from the stub's layout.
        activity.setSupportActionBar((Toolbar) activity.findViewById(R.id.toolbar));
        setHomeAsUpAvailable(activity.getSupportActionBar(), true);
    }

    public static void setHomeAsUpAvailable(g.b_2 actionBar, boolean available) {
        // A screen without an action bar is left as it is.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(available);
        }
    }

    /** The toolbar's up button closes the screen. */
    public static boolean handleOptionsItem(Activity activity, MenuItem item) {
        // Only the home (up) item is consumed. Any other item returns false so the caller can
        // handle it.
        if (item.getItemId() == android.R.id.home) {
            activity.onBackPressed();
            return true;
        }
        return false;
    }

    /** The settings' main screen has no root key; nested screens are rooted at their key. */
    public static boolean isMainScreen(String rootKey) {
        // TextUtils.isEmpty treats null and "" alike.
        return TextUtils.isEmpty(rootKey);
    }

    /** Makes the app lock the current one, told of every activity from now on. */
    public static void enablePinLock(Activity activity) {
        AppInitializer.setupPinLock(StreamResolver.getInstance());
    }

    /** Asks for the PIN once more; when it matches, the stored PIN is removed. */
    public static void disablePinLock(Activity activity) {
        AppLockImpl lock = AppLockImpl.singleton;
        // Nothing happens when no lock object exists or no PIN is stored under "PASSCODE".
        // Otherwise the PIN screen is started, with 1 passed to createIntent.
        if (lock != null && lock.preferences.contains("PASSCODE")) {
            activity.startActivity(PinEnterActivity.createIntent(activity, 1));
        }
    }

    /** After the old download folder was imported its import offer is not shown again. */
    public static void onMigrationFinished(Activity activity) {
        // Only a preference flag is written here; the activity is not changed.
        AppSettings.preferences.putBoolean("cancelledImportOldDownloadDirectoryMsg", true);
    }

    /** After the old download folder was moved the migration info dialog is not shown again. */
    public static void onMigrationFinishedLegacy(Activity activity) {
        MigrationDialogState.preferences.putBoolean("dontShowMigrationInfoDialog", true);
    }
}
