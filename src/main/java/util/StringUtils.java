package util;

import android.app.Activity;
import android.view.MenuItem;
import android.view.ViewStub;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.logging.BrowserUtils;
import app.migration.MigrationDialogState;
import app.storage2.DatabaseHelper;
import app.stream.StreamResolver;
import binary.BinaryReader;
import binary.BinaryWritable;
import settings2.AppSettings;
import tasks.Executors2;
import valnonix.apps.vd.R;

/**
 * Small shared helpers: value checks, stored lists, resources and the screens' toolbar.
 */
public abstract class StringUtils {

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isNullOrEmpty(text);
    }

    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /** Spaces that indent one level of a dump, e.g. indent(2) is two spaces. */
    public static String indent(int count) {
        char[] spaces = new char[Math.max(count, 0)];
        Arrays.fill(spaces, ' ');
        return new String(spaces);
    }

    /** A host is a subdomain of a domain when it is the domain itself or ends with "." and it. */
    public static boolean isSubdomainOf(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /** Any absolute URI with a scheme, such as https: or market: links. */
    public static boolean isValidUrl(String url) {
        if (isNullOrEmpty(url)) {
            return false;
        }
        try {
            return new URI(url).getScheme() != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** The names of the first list that the second one enables; "ALL" in it enables every one. */
    public static List intersect(List names, List enabled) {
        ArrayList result = new ArrayList(names.size());
        for (Object name : names) {
            if (enabled.contains("ALL") || enabled.contains(name)) {
                result.add(name);
            }
        }
        return result;
    }

    /** The whole stream; more than maxBytes fails. initialSize is the first buffer size. */
    public static byte[] readFully(InputStream stream, int initialSize, int maxBytes) throws IOException {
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

    /** A count, then that many items, as writeList stores them. */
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

    public static void writeList(DataOutputStream out, List list) throws IOException {
        out.writeInt(list.size());
        for (Object item : list) {
            ((BinaryWritable) item).write(out);
        }
    }

    public static String getString(int resId, Object... args) {
        return BrowserUtils.application.getString(resId, args);
    }

    public static int getDimension(int resId) {
        return (int) BrowserUtils.application.getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return BrowserUtils.application.getResources().getDimensionPixelSize(resId);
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

    /**
     * Sets the screen's layout and makes the toolbar of its toolbarContainerStub the action bar,
     * with the up button.
     */
    public static void setActivityLayout(AppCompatActivity activity, int layoutRes) {
        activity.setContentView(layoutRes);
        ViewStub stub = activity.findViewById(R.id.toolbarContainerStub);
        if (stub != null) {
            stub.inflate();
        }
        activity.setSupportActionBar((Toolbar) activity.findViewById(R.id.toolbar));
        setHomeAsUpAvailable(activity.getSupportActionBar(), true);
    }

    public static void setHomeAsUpAvailable(g.b_2 actionBar, boolean available) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(available);
        }
    }

    /** The toolbar's up button closes the screen. */
    public static boolean handleOptionsItem(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.onBackPressed();
            return true;
        }
        return false;
    }

    /** After the old download folder was imported its import offer is not shown again. */
    public static void onMigrationFinished(Activity activity) {
        AppSettings.preferences.putBoolean("cancelledImportOldDownloadDirectoryMsg", true);
    }

    /** After the old download folder was moved the migration info dialog is not shown again. */
    public static void onMigrationFinishedLegacy(Activity activity) {
        MigrationDialogState.preferences.putBoolean("dontShowMigrationInfoDialog", true);
    }
}
