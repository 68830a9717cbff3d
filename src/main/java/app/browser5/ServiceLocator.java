package app.browser5;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.store2.MediaEntry;
import locks.LockRegistry;

/**
 * Lazily created process-wide singletons. Each getter checks and sets inside its lock, so only one
 * instance is ever built, and the constructor, which reads the database, runs at most once.
 */
public abstract class ServiceLocator {
	public static final AtomicReference<DownloadStore> session = new AtomicReference<>();
	public static final AtomicReference<DownloadPartStore> clock = new AtomicReference<>();
	public static final AtomicReference<DownloadFileStore> history = new AtomicReference<>();
	public static final AtomicReference<M3u8PlaylistStore> bookmarks = new AtomicReference<>();
	public static final AtomicReference<MpegDashPlaylistStore> downloads = new AtomicReference<>();
	public static final AtomicReference<MpegDashManifestStore> cache = new AtomicReference<>();
	public static final AtomicReference<BookmarkManager> preferences = new AtomicReference<>();
	public static final AtomicReference<ShortcutManager> shortcutManager = new AtomicReference<>();
	/** The shortcut store once made (shortcutManager under the name the start page reads). */
	public static final AtomicReference<ShortcutManager> instance = shortcutManager;
	public static final AtomicReference<HistoryManager> settings = new AtomicReference<>();
	public static final AtomicReference<TabManager> tabManager = new AtomicReference<>();
	public static final AtomicReference<AdblockSubscriptionDao> idGenerator = new AtomicReference<>();
	public static final AtomicReference<WhitelistStore> store = new AtomicReference<>();

	public static AdblockSubscriptionDao getIdGenerator() {
		synchronized (LockRegistry.SUBSCRIPTIONS) {
			AtomicReference<AdblockSubscriptionDao> reference = idGenerator;
			if (reference.get() == null) {
				AdblockSubscriptionDao dao = new AdblockSubscriptionDao();
				// The next row id is one past the largest subscription id; an empty table gives 0
				// (−1 + 1).
				dao.rowId = 0L;
				long maxId = -1L;
				ArrayList<MediaEntry> streams = AdblockSubscriptionDao
						.queryAllSubscriptions();
				for (MediaEntry stream : streams) {
					if (stream.id > maxId) {
						maxId = stream.id;
					}
				}
				long nextId = maxId + 1L;
				dao.rowId = nextId;
				reference.set(dao);
			}
			return reference.get();
		}
	}

	public static WhitelistStore getStore() {
		synchronized (LockRegistry.WHITELIST) {
			AtomicReference<WhitelistStore> reference = store;
			if (reference.get() == null) {
				WhitelistStore store = new WhitelistStore();
				reference.set(store);
			}
			return reference.get();
		}
	}

	public static BookmarkManager getPreferences() {
		synchronized (LockRegistry.BOOKMARKS) {
			AtomicReference<BookmarkManager> reference = preferences;
			if (reference.get() == null) {
				BookmarkManager manager = new BookmarkManager();
				reference.set(manager);
			}
			return reference.get();
		}
	}

	public static HistoryManager getSettings() {
		synchronized (LockRegistry.HISTORY) {
			AtomicReference<HistoryManager> reference = settings;
			if (reference.get() == null) {
				HistoryManager manager = new HistoryManager();
				reference.set(manager);
			}
			return reference.get();
		}
	}

	public static ShortcutManager getShortcutManager() {
		// SHORTCUTS is also the lock ShortcutManager uses internally, so the first build blocks
		// its other callers until the shortcut table is read.
		synchronized (LockRegistry.SHORTCUTS) {
			AtomicReference<ShortcutManager> reference = shortcutManager;
			if (reference.get() == null) {
				ShortcutManager manager = new ShortcutManager();
				reference.set(manager);
			}
			return reference.get();
		}
	}

	public static TabManager getTabManager() {
		synchronized (LockRegistry.TABS) {
			AtomicReference<TabManager> reference = tabManager;
			if (reference.get() == null) {
				TabManager manager = new TabManager();
				reference.set(manager);
			}
			return reference.get();
		}
	}

	public static DownloadStore getSession() {
		// All download stores share the DOWNLOADS lock, so building one blocks the others' first
		// access.
		synchronized (LockRegistry.DOWNLOADS) {
			AtomicReference<DownloadStore> reference = session;
			if (reference.get() == null) {
				DownloadStore store = new DownloadStore();
				reference.set(store);
			}
			return reference.get();
		}
	}

	public static DownloadFileStore getHistory() {
		synchronized (LockRegistry.DOWNLOADS) {
			AtomicReference<DownloadFileStore> reference = history;
			if (reference.get() == null) {
				DownloadFileStore store = new DownloadFileStore();
				reference.set(store);
			}
			return reference.get();
		}
	}

	public static M3u8PlaylistStore getBookmarks() {
		synchronized (LockRegistry.DOWNLOADS) {
			AtomicReference<M3u8PlaylistStore> reference = bookmarks;
			if (reference.get() == null) {
				M3u8PlaylistStore store = new M3u8PlaylistStore();
				reference.set(store);
			}
			return reference.get();
		}
	}

	public static MpegDashPlaylistStore getDownloads() {
		synchronized (LockRegistry.DOWNLOADS) {
			AtomicReference<MpegDashPlaylistStore> reference = downloads;
			if (reference.get() == null) {
				MpegDashPlaylistStore store = new MpegDashPlaylistStore();
				reference.set(store);
			}
			return reference.get();
		}
	}

	public static MpegDashManifestStore getCache() {
		synchronized (LockRegistry.DOWNLOADS) {
			AtomicReference<MpegDashManifestStore> reference = cache;
			if (reference.get() == null) {
				MpegDashManifestStore store = new MpegDashManifestStore();
				reference.set(store);
			}
			return reference.get();
		}
	}

	public static DownloadPartStore getClock() {
		synchronized (LockRegistry.DOWNLOADS) {
			AtomicReference<DownloadPartStore> reference = clock;
			if (reference.get() == null) {
				DownloadPartStore store = new DownloadPartStore();
				reference.set(store);
			}
			return reference.get();
		}
	}
}
