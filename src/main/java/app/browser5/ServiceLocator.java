/*
 * Holds one lazily created instance of each browser data store and manager in a public
 * AtomicReference. Each getter takes a lock from LockRegistry, builds the instance on its first
 * call and returns what the reference then holds, so callers that use the getters share one
 * instance. The six download stores share the DOWNLOADS lock, so creating any one of them waits on
 * creating another. Subscriptions, whitelist, bookmarks, history, shortcuts and tabs each use
 * their own lock.
 */
package app.browser5;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.store2.MediaEntry;
import locks.LockRegistry;

public abstract class ServiceLocator {
	/**
	 * These references are public, so code can read or set them directly, and doing so skips the
	 * lock the matching getter uses.
	 */
	public static final AtomicReference<DownloadStore> downloadStore = new AtomicReference<>();
	public static final AtomicReference<DownloadPartStore> downloadPartStore = new AtomicReference<>();
	public static final AtomicReference<DownloadFileStore> downloadFileStore = new AtomicReference<>();
	public static final AtomicReference<M3u8PlaylistStore> m3u8PlaylistStore = new AtomicReference<>();
	public static final AtomicReference<MpegDashPlaylistStore> mpegDashPlaylistStore = new AtomicReference<>();
	public static final AtomicReference<MpegDashManifestStore> mpegDashManifestStore = new AtomicReference<>();
	public static final AtomicReference<BookmarkManager> bookmarkManager = new AtomicReference<>();
	public static final AtomicReference<ShortcutManager> shortcutManager = new AtomicReference<>();
	public static final AtomicReference<HistoryManager> historyManager = new AtomicReference<>();
	public static final AtomicReference<TabManager> tabManager = new AtomicReference<>();
	public static final AtomicReference<AdblockSubscriptionDao> adblockSubscriptionDao = new AtomicReference<>();
	public static final AtomicReference<WhitelistStore> whitelistStore = new AtomicReference<>();

	/**
	 * The new subscription DAO's rowId starts one past the largest id among stored subscriptions:
	 * ids 3 and 7 give 8, and no rows give -1 + 1 = 0.
	 */
	public static AdblockSubscriptionDao getAdblockSubscriptionDao() {
		synchronized (LockRegistry.SUBSCRIPTIONS) {
			AtomicReference<AdblockSubscriptionDao> reference = adblockSubscriptionDao;
			// The null check and the set happen under the same lock, so two threads calling at
			// once cannot each build an instance.
			if (reference.get() == null) {
				AdblockSubscriptionDao dao = new AdblockSubscriptionDao();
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

	/**
	 * The getters from here on follow the same pattern, with no setup beyond calling the
	 * constructor.
	 */
	public static WhitelistStore getWhitelistStore() {
		synchronized (LockRegistry.WHITELIST) {
			AtomicReference<WhitelistStore> reference = whitelistStore;
			if (reference.get() == null) {
				WhitelistStore store = new WhitelistStore();
				reference.set(store);
			}
			return reference.get();
		}
	}

	public static BookmarkManager getBookmarkManager() {
		synchronized (LockRegistry.BOOKMARKS) {
			AtomicReference<BookmarkManager> reference = bookmarkManager;
			if (reference.get() == null) {
				BookmarkManager manager = new BookmarkManager();
				reference.set(manager);
			}
			return reference.get();
		}
	}

	public static HistoryManager getHistoryManager() {
		synchronized (LockRegistry.HISTORY) {
			AtomicReference<HistoryManager> reference = historyManager;
			if (reference.get() == null) {
				HistoryManager manager = new HistoryManager();
				reference.set(manager);
			}
			return reference.get();
		}
	}

	/**
	 * ShortcutManager's constructor reads the shortcut table and schedules icon loading while this
	 * lock is held; that background task waits on the same lock before it updates the catalog.
	 */
	public static ShortcutManager getShortcutManager() {
		synchronized (LockRegistry.SHORTCUTS) {
			AtomicReference<ShortcutManager> reference = shortcutManager;
			if (reference.get() == null) {
				ShortcutManager manager = new ShortcutManager();
				reference.set(manager);
			}
			return reference.get();
		}
	}

	/**
	 * Creating TabManager reads the whole tabs table while the TABS lock is held.
	 */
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

	/**
	 * The download stores all lock on DOWNLOADS, so their first-time creation is serialized across
	 * these six getters.
	 */
	public static DownloadStore getDownloadStore() {
		synchronized (LockRegistry.DOWNLOADS) {
			AtomicReference<DownloadStore> reference = downloadStore;
			if (reference.get() == null) {
				DownloadStore store = new DownloadStore();
				reference.set(store);
			}
			return reference.get();
		}
	}

	public static DownloadFileStore getDownloadFileStore() {
		synchronized (LockRegistry.DOWNLOADS) {
			AtomicReference<DownloadFileStore> reference = downloadFileStore;
			if (reference.get() == null) {
				DownloadFileStore store = new DownloadFileStore();
				reference.set(store);
			}
			return reference.get();
		}
	}

	public static M3u8PlaylistStore getM3u8PlaylistStore() {
		synchronized (LockRegistry.DOWNLOADS) {
			AtomicReference<M3u8PlaylistStore> reference = m3u8PlaylistStore;
			if (reference.get() == null) {
				M3u8PlaylistStore store = new M3u8PlaylistStore();
				reference.set(store);
			}
			return reference.get();
		}
	}

	public static MpegDashPlaylistStore getMpegDashPlaylistStore() {
		synchronized (LockRegistry.DOWNLOADS) {
			AtomicReference<MpegDashPlaylistStore> reference = mpegDashPlaylistStore;
			if (reference.get() == null) {
				MpegDashPlaylistStore store = new MpegDashPlaylistStore();
				reference.set(store);
			}
			return reference.get();
		}
	}

	public static MpegDashManifestStore getMpegDashManifestStore() {
		synchronized (LockRegistry.DOWNLOADS) {
			AtomicReference<MpegDashManifestStore> reference = mpegDashManifestStore;
			if (reference.get() == null) {
				MpegDashManifestStore store = new MpegDashManifestStore();
				reference.set(store);
			}
			return reference.get();
		}
	}

	public static DownloadPartStore getDownloadPartStore() {
		synchronized (LockRegistry.DOWNLOADS) {
			AtomicReference<DownloadPartStore> reference = downloadPartStore;
			if (reference.get() == null) {
				DownloadPartStore store = new DownloadPartStore();
				reference.set(store);
			}
			return reference.get();
		}
	}
}
