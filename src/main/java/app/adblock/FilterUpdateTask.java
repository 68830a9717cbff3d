/*
 * Runs one of four adblock jobs on an AsyncTask worker thread, chosen by taskType: loading filters
 * at startup, refreshing expired subscriptions, reloading the miner list, or fetching the default
 * list. Startup loading compares the current subscription URLs with the URL list saved beside a
 * serialized filter cache. When they match and the cache version is 2, the cached FilterSet is
 * installed in LockedStore under its write lock. Otherwise the cache files are deleted and each
 * subscription is rebuilt from its local .filter file or fetched. needsUpdate decides refreshes
 * during startup loading from the update policy setting, network state and each entry's expiry in
 * seconds.
 */
package app.adblock;

import android.content.Context;
import android.os.AsyncTask;

import app.logging.BrowserUtils;

import storage.cache.FilterStorage;
import storage.cache.SerializedStorage;

import app.browser5.AdblockSubscriptionDao;
import app.browser5.ServiceLocator;

import intercept.DebugMode;

import app.filters.FilterList;
import app.filters.FilterSet;

import format.FilterFormat;
import storage2.FilterFormatException;

import input.KeyCodeMapper;

import app.media.MediaHelper;

import app.net.NetworkChecker;

import parser.FilterParser;

import storage.FileStorage;

import app.store.LockedStore;
import app.store.NullStore;

import app.stream.StreamResolver;

import app.store2.MediaEntry;

import text.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class FilterUpdateTask extends AsyncTask<Void, Void, Void> {

    /**
     * Task type codes read by update(); any value other than 0, 1 or 2 takes the default branch,
     * which fetches the default list.
     */
    private static final int INITIAL_FILTERS = 0;
    private static final int REFRESH_FILTERS = 1;
    private static final int REFRESH_PRIVACY_LIST = 2;
    private static final int REFRESH_DEFAULT_LIST = 3;
    /**
     * Public and mutable, and read only when update() runs, so changing it before the task
     * executes changes which job runs.
     */
    public int taskType;

    public FilterUpdateTask(int taskType) {
        super();
        this.taskType = taskType;
    }

    /**
     * Any taskType other than 3 becomes 2, so for example (0, tag) builds a miner-list task; the
     * second argument only selects this overload.
     */
    public FilterUpdateTask(int taskType, Object tag) {
        this(taskType != REFRESH_DEFAULT_LIST ? REFRESH_PRIVACY_LIST : REFRESH_DEFAULT_LIST);
    }

    /**
     * Any taskType other than 1 becomes 0, so for example (2, flag) builds an initial-load task.
     */
    public FilterUpdateTask(int taskType, int flag) {
        this(taskType != REFRESH_FILTERS ? INITIAL_FILTERS : REFRESH_FILTERS);
    }

    /**
     * Returns true when the entry is due, meaning lastUpdateTime plus expireTime, both in seconds,
     * is at or before the current epoch second. For example, lastUpdateTime 1000 and expireTime
     * 86400 become due once the clock reaches 87400. The policy checks run first and can veto the
     * refresh whatever the expiry.
     */
    public static boolean needsUpdate(MediaEntry entry) {
        NetworkChecker networkChecker = new NetworkChecker();

        // Policy 1 stays in effect when reading or parsing the setting throws, because the
        // exception is swallowed.
        int updatePolicy = 1;
        try {
            String policy = DebugMode.settings.getString("adBlockFilterListUpdatePolicy", "");
            updatePolicy = KeyCodeMapper.parseInt(policy);
        } catch (Exception ex) {
        }

        // Policy 3 never refreshes, policy 1 needs isNetworkConnected(1), policy 2 needs
        // isOnline(), and any other value skips the network checks.
        if (updatePolicy == 3) {
            return false;
        } else if(updatePolicy == 1 && !networkChecker.isNetworkConnected(1)) {
            return false;
        } else if (updatePolicy == 2 && !networkChecker.isOnline()) {
            return false;
        }

        return entry.lastUpdateTime + entry.expireTime <= System.currentTimeMillis() / 1000L;
    }

    @Override
    public final Void doInBackground(Void... voids) {
        update();
        return null;
    }

    public final void update() {
        switch (taskType) {
            case INITIAL_FILTERS:
                loadFilters();
                break;
            case REFRESH_FILTERS:
                refreshExpiredSubscriptions();
                break;
            case REFRESH_PRIVACY_LIST:
                refreshMinerList();
                break;
            default:
                StreamResolver.buildUrl("e");
                MediaHelper.fetchDefaultList(0);
                break;
        }
    }

    /**
     * The saved URL file is read back as a raw serialized object and cast to List<String>.
     */
    @SuppressWarnings("unchecked")
    private void loadFilters() {
        StringUtils.getInstance();
        ServiceLocator.getAdblockSubscriptionDao();

        ArrayList<String> newUrls;
        ArrayList<MediaEntry> entries = AdblockSubscriptionDao.loadSubscriptions();

        newUrls = new ArrayList<>(entries.size());
        for (MediaEntry entry : entries) {
            newUrls.add(entry.url);
        }

        FileStorage storage = new SerializedStorage();

        List<String> oldUrls;
        // A missing URL file counts as an empty saved list. Any other read or deserialize failure
        // is logged and also gives an empty list, which forces a rebuild unless there are no
        // subscriptions either.
        try (FileInputStream stream = ((Context) storage.context)
                .openFileInput(storage.fileName("serialized_filters_urls"))) {
            oldUrls = (List<String>) new ObjectInputStream(stream).readObject();
        } catch (FileNotFoundException e) {
            oldUrls = new ArrayList<>();
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.buildUrl("b");
            oldUrls = new ArrayList<>();
        }

        // Sets ignore order and duplicates, so the same URLs saved in another order still count as
        // unchanged.
        Set<String> newSet = new HashSet<>(newUrls);
        Set<String> oldSet = new HashSet<>(oldUrls);
        // if changed subscriptions need to rebuild filters cache
        boolean subsChanged = !newSet.equals(oldSet);

        // The cache is reused only when the subscription set is unchanged and both the filter file
        // and the version file exist.
        if (!subsChanged && storage.exists("serialized_filters") && storage.exists("serialized_version")) {
            ByteBuffer buffer = ByteBuffer.allocate(8);
            byte[] versionBytes = storage.read("serialized_version");
            long oldVersion;
            // The version is the first 8 bytes read as a big-endian long, ByteBuffer's default
            // order. A missing or shorter file gives -1, which skips the cache.
            if (versionBytes != null && versionBytes.length >= 8) {
                buffer.put(versionBytes);
                ((Buffer) buffer).flip();
                oldVersion = buffer.getLong();
            } else {
                oldVersion = -1L;
            }

            // Only cache version 2 is accepted; any other version falls through to the rebuild
            // below.
            if (oldVersion == 2L) {
                StreamResolver.buildUrl("e");
                FileStorage filterStorage = new SerializedStorage();
                ByteBuffer versionBuffer = ByteBuffer.allocate(8);
                byte[] storedVersionBytes = filterStorage.read("serialized_version");
                long version;
                if (storedVersionBytes != null && storedVersionBytes.length >= 8) {
                    versionBuffer.put(storedVersionBytes);
                    ((Buffer) versionBuffer).flip();
                    version = versionBuffer.getLong();
                } else {
                    version = -1L;
                }
                // The second read must also give 2; otherwise a FilterFormatException carrying the
                // saved and expected versions is thrown out of the task.
                if (version != 2L) {
                    FilterFormatException formatException = new FilterFormatException();
                    formatException.savedVersion = version;
                    formatException.currentVersion = 2L;
                    throw formatException;
                }

                byte[] filterBytes = filterStorage.read("serialized_filters");
                LockedStore store = LockedStore.getInstance();
                ReentrantReadWriteLock lock = store.lock;
                boolean loaded = false;
                try {
                    // Any failure while deserializing is logged and leaves loaded false. The
                    // method then falls through to the rebuild path instead of returning.
                    DataInputStream stream = new DataInputStream(new ByteArrayInputStream(filterBytes));
                    FilterSet filters = new FilterSet(StringUtils.readList(stream, FilterFormat.READER));
                    try {
                        // The new FilterSet is swapped in under the store's write lock, so no
                        // reader holding the lock sees the store field mid-assignment.
                        lock.writeLock().lock();
                        store.store = filters;
                        filters.logSizes("AdBlock");
                    } finally {
                        lock.writeLock().unlock();
                    }
                    loaded = true;
                } catch (Exception e) {
                    BrowserUtils.logThrowable(e);
                    StreamResolver.buildUrl("a");
                }

                // After a successful cache load, only entries that needsUpdate allows are
                // refreshed. The method then returns without touching the cache files.
                if (loaded) {
                    for (MediaEntry entry : entries) {
                        if (needsUpdate(entry)) {
                            MediaHelper.updateSubscription(entry);
                        }
                    }

                    return;
                }
            }
        }

        // All three cache files are deleted first, so a later start cannot reuse a stale cache if
        // this rebuild stops partway.
        FileStorage cacheStorage = new SerializedStorage();
        cacheStorage.delete("serialized_version");
        cacheStorage.delete("serialized_filters");
        cacheStorage.delete("serialized_filters_urls");

        for (MediaEntry entry : entries) {

            boolean found = false;
            // A subscription counts as stored locally only when '<name>.filter' is in the app's
            // private file list; for example, name 'main' needs 'main.filter'.
            String[] list = BrowserUtils.application.fileList();
            if (list != null && list.length > 0) {
                List<String> list2 = Arrays.asList(list);
                String relativePath = entry.name + ".filter";
                if (list2.contains(relativePath)) {
                    found = true;
                }
            }

            if (!found) {
                StreamResolver.buildUrl("e");
                // Without a local copy the list is fetched instead of parsed.
                MediaHelper.fetchFilter(entry, 0);
            } else {
                String path = entry.url;
                FileStorage filterStorage = new FilterStorage();
                // The local copy is read by entry name, parsed with the subscription URL as its
                // source and saved, then refreshed if needsUpdate allows.
                String content = new String(filterStorage.read(entry.name));
                FilterList filterList = new FilterParser().parse(1, path, content);
                MediaHelper.saveFilter(filterList);
                if (needsUpdate(entry)) {
                    MediaHelper.updateSubscription(entry);
                }
            }

        }

    }

    /**
     * Refreshes each subscription whose expiry has passed, using the same seconds comparison as
     * needsUpdate but without its policy or network checks.
     */
    private void refreshExpiredSubscriptions() {
        StringUtils.getInstance();
        ServiceLocator.getAdblockSubscriptionDao();
        ArrayList<MediaEntry> entries = AdblockSubscriptionDao.loadSubscriptions();

        for (MediaEntry entry : entries) {
            if (entry.lastUpdateTime + entry.expireTime <= System.currentTimeMillis() / 1000L) {
                MediaHelper.updateSubscription(entry);
            }
        }
    }

    /**
     * Loads the locally stored miner list into NullStore when the file exists, and fetches the
     * default list when it is missing or too old.
     */
    private void refreshMinerList() {

        boolean foundFile = false;
        String[] fileArray = BrowserUtils.application.fileList();
        if (fileArray != null && fileArray.length > 0) {
            List<String> list = Arrays.asList(fileArray);
            if (list.contains("MyMinerList.filter")) {
                foundFile = true;
            }
        }

        if (foundFile) {
            FilterParser parser = new FilterParser();
            String url = MediaHelper.adblockListUrl;
            FileStorage filterStorage = new FilterStorage();
            String content = new String(filterStorage.read("MyMinerList"));
            FilterList filterList = parser.parse(1, url, content);
            // The parsed list is installed before the age check, so an old copy is still loaded
            // even when a refetch is started.
            NullStore.getInstance().putEntry(filterList);

            long currentTime = System.currentTimeMillis();
            Context context = BrowserUtils.application;
            File file = new File(context.getFilesDir(), "MyMinerList.filter");
            long lastModified = file.lastModified();
            // The difference is in milliseconds from the file's modification time. For example, a
            // file modified 50 hours ago gives 180000 seconds, which passes the 172800-second
            // threshold.
            long diff = currentTime - lastModified;
            // refetch once the local copy is two days old
            if (diff / 1000L >= 172800L) {
                StreamResolver.buildUrl("e");
                MediaHelper.fetchDefaultList(0);
            }
        } else {
            StreamResolver.buildUrl("e");
            MediaHelper.fetchDefaultList(0);
        }
    }

}
