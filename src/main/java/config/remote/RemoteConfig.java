/*
 * Packs several roles into one class, chosen by the integer type the constructors set. It is a
 * binary reader that rebuilds cosmetic filters, filter lists or request filters from a stream. It
 * is also a miner-block switch, a JSON settings parser and an identity path resolver. Static
 * helpers check list indexes and persist the filter store as a version number, the serialized
 * filter set and the list of filter-list URLs. The file and lifecycle hooks have empty bodies.
 */
package config.remote;

import android.content.Context;

import app.browser5.ServiceLocator;
import app.browser5.WhitelistStore;
import app.filters.AnchorType;
import app.filters.CosmeticFilter;
import app.filters.FilterList;
import app.filters.FilterOptions;
import app.filters.FilterSet;
import app.filters.FingerPrint;
import app.filters.RequestFilter;
import app.logging.BrowserUtils;
import app.store.LockedStore;
import app.stream.StreamResolver;
import app.ui.viewer.PathResolver;
import storage.cache.SerializedStorage;
import net.jalvovia.HttpRequest;
import net.jalvovia.RequestProvider;
import text.StringUtils;
import format.FilterFormat;
import binary.BinaryReader;
import binary.BinaryWritable;
import policy.Policy;
import locks.LockRegistry;
import intercept.DebugMode;
import interceptor.MinerBlockSettings;
import lists.ListUtils;
import session.SessionSettings;
import features.FeatureFlags;
import reports.settings.SettingsData;
import reports.settings.SettingsTransform;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig implements SettingsTransform, PathResolver, Policy, BinaryReader, RequestProvider {
    /**
     * Selects the branch taken by read, isMinerBlockEnabled and isMinerBlockDisabled; only the
     * constructors below assign it.
     */
    public int type;
    public RemoteConfig(int type) {
        this.type = type;
    }

    /**
     * The ListUtils argument is ignored; this form always yields type 21.
     */
    public RemoteConfig(ListUtils utils) {
        this(21);
    }

    /**
     * The owner is ignored; this form always yields type 20, the DebugMode-backed miner-block
     * branch.
     */
    public RemoteConfig(Object owner) {
        this(20);
    }

    /**
     * Only 23 and 24 are kept as given; any other kind becomes 22, so kind 5 gives 22. The owner
     * is ignored.
     */
    public RemoteConfig(int kind, Object owner) {
        this(kind == 23 ? 23 : kind == 24 ? 24 : 22);
    }

    /**
     * Type 0 falls into every default branch; ConfigProvider's DEFAULT_CONFIG is built this way.
     */
    public RemoteConfig() {
        this(0);
    }

    /**
     * Element index check with the valid range 0 to size-1: size 3 accepts 0, 1 and 2 and throws
     * for 3 or -1.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(ListUtils.format("index: ", index, ", size: ", size));
        }
    }

    /**
     * Position check that also accepts index == size, so size 3 accepts 3 and throws for 4.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(ListUtils.format("index: ", index, ", size: ", size));
        }
    }

    /**
     * Writes three entries in order. First the version 2 as an 8-byte big-endian long under
     * serialized_version. Then the filter set bytes under serialized_filters. Last a
     * Java-serialized list of filter-list URLs in its own file.
     */
    public static void persistFilters() {
        SerializedStorage storage = new SerializedStorage();
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(2L);
        storage.putBytes("serialized_version", buffer.array());
        LockedStore store = LockedStore.getInstance();
        ReentrantReadWriteLock lock = store.lock;

        byte[] serialized;
        try {
            // Initial capacity is 4 × 1024 × 1024 bytes, so a 4 MiB buffer; it still grows if the
            // store writes more.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(4194304);
            DataOutputStream output = new DataOutputStream(bytes);

            try {
                // Holding only the read lock lets other readers continue while the store is
                // written out, and the finally block releases it on any exception.
                lock.readLock().lock();
                store.store.write(output);
            } finally {
                lock.readLock().unlock();
            }

            serialized = bytes.toByteArray();
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.buildUrl("a");
            serialized = new byte[0];
        }

        storage.putBytes("serialized_filters", serialized);
        // The URLs are copied under a separate read-lock hold, so the file write below runs
        // without holding the lock.
        LockedStore urlStore = LockedStore.getInstance();
        ReentrantReadWriteLock urlLock = urlStore.lock;

        ArrayList urls;
        try {
            urlLock.readLock().lock();
            FilterSet filterSet = urlStore.store;
            List lists = filterSet.filterLists;
            urls = new ArrayList<>(lists.size());
            for (FilterList filterList : (List<FilterList>) lists) {
                urls.add(filterList.url);
            }
        } finally {
            urlLock.readLock().unlock();
        }

        // Mode 0 is Context.MODE_PRIVATE, which replaces any existing file. Failures are logged,
        // and the two other entries stay stored.
        try (FileOutputStream stream = ((Context) storage.context).openFileOutput(storage.fileName("serialized_filters_urls"), 0)) {
            new ObjectOutputStream(stream).writeObject(urls);
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.buildUrl("b");
        }

    }

    /**
     * Returns a copy taken under LockRegistry.whitelistLock, so callers can iterate it without
     * holding the lock.
     */
    public List getPendingUrls() {
        StringUtils.getInstance();
        WhitelistStore store = ServiceLocator.getWhitelistStore();
        synchronized (LockRegistry.whitelistLock) {
            return new ArrayList(store.normalizedWhitelist);
        }
    }

    /**
     * Always the inverse of isMinerBlockEnabled for the same type. Type 20 follows DebugMode;
     * every other type reads the minerBlockEnable preference, defaulting to
     * MinerBlockSettings.defaultEnabled.
     */
    public final boolean isMinerBlockDisabled() {
        switch (this.type) {
            case 20:
                return !DebugMode.isEnabled();
            default:
                boolean defaultValue = MinerBlockSettings.defaultEnabled;
                return !MinerBlockSettings.preferences.getBoolean("minerBlockEnable", defaultValue);
        }
    }

    @Override
    public final HttpRequest getRequest() {
        return new HttpRequest();
    }

    public final boolean isMinerBlockEnabled() {
        switch (this.type) {
            case 20:
                return DebugMode.isEnabled();
            default:
                boolean defaultValue = MinerBlockSettings.defaultEnabled;
                return MinerBlockSettings.preferences.getBoolean("minerBlockEnable", defaultValue);
        }
    }

    /**
     * Empty hooks; calling any of them has no effect.
     */
    public void onReset() {
    }

    public void onFileCopied(File source, File target) {
    }

    /**
     * Identity mapping: the path comes back unchanged.
     */
    @Override
    public final String resolvePath(String path) {
        return path;
    }

    public void onFileMoved(File source, File target) {
    }

    public void onCopyStarted(File source, File target) {
    }

    /**
     * Fields must be read in exactly the order they were written; a mismatch misreads every later
     * value or throws IOException.
     */
    @Override
    public final BinaryWritable read(DataInputStream input) throws IOException {
        switch (this.type) {
            case 22: {
                String selector = input.readUTF();
                List includes = FilterFormat.readListOrEmpty(input);
                List excludes = FilterFormat.readListOrEmpty(input);
                boolean exception = input.readBoolean();
                return new CosmeticFilter(selector, includes, excludes, exception);
            }
            // The read values land in order in isValid, url, title, homepage, expireTime,
            // redirectUrl, checksum and version, then in the three lists.
            case 23: {
                boolean enabled = input.readBoolean();
                String url = input.readUTF();
                String title = input.readUTF();
                String description = input.readUTF();
                long lastModified = input.readLong();
                String version = input.readUTF();
                String etag = input.readUTF();
                long expiresAt = input.readLong();
                ArrayList filters = StringUtils.readList(input, FilterFormat.filterReader);
                ArrayList exceptions = StringUtils.readList(input, FilterFormat.exceptionReader);
                ArrayList extras = StringUtils.readList(input, FilterFormat.extraReader);
                FilterList filterList = new FilterList();
                filterList.isValid = false;
                filterList.url = "";
                filterList.title = "";
                filterList.homepage = "";
                filterList.expireTime = 0L;
                filterList.redirectUrl = "";
                filterList.checksum = "";
                filterList.version = -1L;
                filterList.matchingFilters = new ArrayList<>();
                filterList.cosmeticFilters = new ArrayList<>();
                new ArrayList<>();
                filterList.isValid = enabled;
                filterList.url = url;
                filterList.title = title;
                filterList.homepage = description;
                filterList.expireTime = lastModified;
                filterList.redirectUrl = version;
                filterList.checksum = etag;
                filterList.version = expiresAt;
                filterList.matchingFilters = filters;
                filterList.cosmeticFilters = exceptions;
                filterList.whiteListFilters = extras;
                return filterList;
            }
            // Types other than 22 and 23 read a request filter. Each optional part is preceded by
            // a presence boolean, and absent parts stay null. The pattern is compiled with its
            // stored flags, and an unknown anchor name makes AnchorType.valueOf throw
            // IllegalArgumentException.
            default: {
                BinaryReader reader = FilterFormat.itemReader;
                ArrayList items = null;
                if (input.readBoolean()) {
                    items = StringUtils.readList(input, FilterFormat.itemReader);
                }

                Pattern pattern = null;
                if (input.readBoolean()) {
                    pattern = Pattern.compile(input.readUTF(), input.readInt());
                }

                FingerPrint fingerPrint;
                if (input.readBoolean()) {
                    long value = input.readLong();
                    fingerPrint = new FingerPrint();
                    fingerPrint.bits = value;
                } else {
                    fingerPrint = null;
                }

                AnchorType anchorType = null;
                if (input.readBoolean()) {
                    anchorType = AnchorType.valueOf(input.readUTF());
                }

                FilterOptions options = FilterOptions.read(input);
                boolean flag = input.readBoolean();
                return new RequestFilter(items, pattern, fingerPrint, anchorType, options, flag);
            }
        }
    }

    public void onMoveStarted(File source, File target) {
    }

    /**
     * Missing keys fall back to defaults: cache_duration 3600 seconds, an upload rate of 10.0 per
     * minute, a backoff base of 1.2 and 60-second steps. A missing features object throws
     * JSONException. The owner argument is ignored.
     */
    @Override
    public final SettingsData parseSettings(RemoteConfig owner, JSONObject json) throws JSONException {
        json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2);
        int backoffStep = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        SessionSettings session;
        // Without a session object, max_custom_exception_events still defaults to 8; both paths
        // pass 4 as the second argument.
        if (json.has("session")) {
            JSONObject sessionJson = json.getJSONObject("session");
            session = new SessionSettings(sessionJson.optInt("max_custom_exception_events", 8), 4);
        } else {
            session = new SessionSettings((new JSONObject()).optInt("max_custom_exception_events", 8), 4);
        }

        JSONObject features = json.getJSONObject("features");
        FeatureFlags flags = new FeatureFlags(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false));
        long expiresAt;
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            // The long cast keeps the multiplication from overflowing an int. The default 3600
            // seconds puts the expiry 3,600,000 ms after now.
            expiresAt = System.currentTimeMillis() + (long) cacheDuration * 1000L;
        }

        return new SettingsData(expiresAt, session, flags, uploadRate, backoffBase, backoffStep);
    }

    public void onFinish() {
    }

    public void onFileMerged() {
    }
}
