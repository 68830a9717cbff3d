/*
 * Runs one of four background jobs on an AsyncTask, chosen by kind, with an untyped payload whose
 * class must match that kind. The jobs are building and loading a search ad URL, removing filter
 * subscriptions, walking a directory for a file operation, and loading a screenshot bitmap into an
 * icon entry. doInBackground does the work off the UI thread; for kind 1 and unknown kinds it
 * hands off to runBackgroundWork, which switches on kind again. The UI-thread callbacks act only
 * for kinds 0 and 2 and otherwise defer to AsyncTask. Kind 2 shows progress in onPreExecute,
 * updates its label in onProgressUpdate, and hides it in onPostExecute or onCancelled;
 * migrateCache passes the walk's old/new file pairs to glideManager.
 */
package app.background2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.j8_2;
import com.google.android.gms.internal.ads.k8_2;
import com.google.android.gms.internal.ads.m51;
import com.google.android.gms.internal.ads.ur;
import com.google.android.gms.internal.ads.ve_2;

import app.download.util.DownloadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReadWriteLock;

import convert.ConvertUtils;

import ads.SearchAdRequest;
import app.browser5.ServiceLocator;
import app.store2.MediaEntry;
import app.storage2.DatabaseHelper;
import app.logging.BrowserUtils;
import app.store.LockedStore;
import app.filters.FilterSet;
import config.remote.RemoteConfig;
import storage.FileStorage;
import storage.cache.SerializedStorage;
import app.bookmarks2.IconEntry;
import app.screenshot.ScreenshotPaths;
import app.filelist.FileOperationListener;
import app.filelist.FileListAdapter;
import app.files.SettingsChangeListener;
import app.files.FileViewContainerFragment;
import app.files.FileViewFragment;
import settings2.HostFragment;
import pair.LocaleParts;
import locks.LockRegistry;
import app.common.MainHandler;
import helpers.AppHelper;
import app.text.StringUtils;

/**
 * AsyncTask is used raw, so params, progress values and results are plain Objects, and each
 * callback casts them according to kind.
 */
public final class BackgroundTask extends AsyncTask
{
    // 0: builds the search ad URL, 1: removes filter subscriptions, 2: file operation, otherwise: loads a screenshot icon
    public int kind;
    /**
     * The runtime class must match kind: SearchAdLoader for 0, a List of MediaEntry for 1,
     * FileListAdapter for 2 and IconEntry otherwise, or the casts in the callbacks throw
     * ClassCastException.
     */
    public final Object payload;

    /**
     * General constructor: the caller picks kind and must supply a payload of the matching type.
     */
    public BackgroundTask(final int kind, final Object payload) {
        super();
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * publishProgress is protected, so this public static helper lets code holding a task
     * reference push progress; AsyncTask then delivers the values to onProgressUpdate on the UI
     * thread.
     */
    public static void postProgress(final BackgroundTask task, final Object[] values) {
        task.publishProgress(values);
    }

    /**
     * Same behaviour as postProgress.
     */
    public static void postProgressUpdate(final BackgroundTask task, final Object[] values) {
        task.publishProgress(values);
    }
    
    /**
     * Delegates to the single-argument adapter constructor, so payload is the adapter and kind is
     * 2.
     */
    public BackgroundTask(final FileListAdapter payload, final int kind) {
        this(payload);
        this.kind = 2;
    }
    
    /**
     * Kind 0: the loader supplies the signals future, request, context, base URL and WebView that
     * doInBackground and onPostExecute read.
     */
    public BackgroundTask(final SearchAdLoader payload) {
        super();
        this.kind = 0;
        this.payload = payload;
    }
    
    /**
     * Kind 2: the adapter supplies the directory, walker, cache manager, selection and host
     * fragment used by the file-operation callbacks.
     */
    public BackgroundTask(final FileListAdapter payload) {
        super();
        this.kind = 2;
        this.payload = payload;
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        Exception error = null;
        switch (this.kind) {
            case 0: {
                try {
                    final SearchAdLoader loader = (SearchAdLoader) this.payload;
                    // Blocks at most one second for the signals. On interruption, failure or
                    // timeout, adSignals keeps its previous value and the URL is still built; if
                    // that value is null, the signals step below is skipped.
                    loader.adSignals = (j8_2) loader.signalsFuture.get(1000L, TimeUnit.MILLISECONDS);
                }
                catch (InterruptedException | ExecutionException ex) {
                    ur.h(5);
                }
                catch (TimeoutException ex) {
                    ur.h(5);
                }
                final SearchAdLoader loader = (SearchAdLoader) this.payload;
                loader.getClass();
                final Uri.Builder builder = new Uri.Builder();
                // The path comes from ve_2.d.m(). The fixed parameters query, pubId and mappver
                // come first, then every extraParams entry in the map's iteration order.
                builder.scheme("https://").appendEncodedPath((String)ve_2.d.m());
                final SearchAdRequest request = loader.request;
                builder.appendQueryParameter("query", (String)request.query);
                builder.appendQueryParameter("pubId", (String)request.publisherId);
                builder.appendQueryParameter("mappver", (String)request.appVersion);
                final Map map = (Map)request.extraParams;
                for (final String s : (Set<String>) map.keySet()) {
                    builder.appendQueryParameter(s, (String)map.get(s));
                }
                Uri uri = builder.build();
                final j8_2 signals = loader.adSignals;
                // The URI is rewritten through j8_2.c only when signals exist; a k8_2 failure
                // keeps the unmodified URI instead of aborting the task.
                if (signals != null) {
                    try {
                        final Context context = loader.context;
                        uri = j8_2.c(uri, signals.b.e(context));
                    }
                    catch (k8_2 ex) {
                        ur.h(5);
                    }
                }
                // Only the encoded query is kept, placed after a fragment marker. For example,
                // query "red shoes", pubId "p1", mappver "3", no extras and no signals give the
                // base URL followed by #query=red%20shoes&pubId=p1&mappver=3.
                return ConvertUtils.concat(loader.getBaseUrl(), "#", uri.getEncodedQuery());
            }
            case 1: {
                // Kind 1 and unknown kinds share runBackgroundWork, which picks its branch by
                // kind. They return null because their post-execute callbacks defer to AsyncTask.
                this.runBackgroundWork();
                return null;
            }
            case 2: {
                try {
                    // The listener is handed this task. Once walk returns, migrateCache reads the
                    // addedFiles and movedFiles pairs the listener holds.
                    final FileOperationListener fileOperationListener = new FileOperationListener(this);
                    ((FileListAdapter) this.payload).sortOptions.walk(new File(((FileListAdapter) this.payload).directoryPath), fileOperationListener);
                    this.migrateCache(fileOperationListener);
                }
                catch (Exception ex) {
                    error = ex;
                    BrowserUtils.logThrowable(error);
                }
                return error;
            }
            default: {
                this.runBackgroundWork();
                return null;
            }
        }
    }
    
    @Override
    public final void onCancelled() {
        switch (this.kind) {
            case 2: {
                ((FileListAdapter) this.payload).refreshList();
                final SettingsChangeListener listener = (SettingsChangeListener) ((FileListAdapter) this.payload).hostFragment;
                final int mode = listener.mode;
                final m51 owner = listener.owner;
                switch (mode) {
                    case 0: {
                        final FileViewContainerFragment container = (FileViewContainerFragment) owner;
                        container.progressName.setText("");
                        // onPreExecute made it VISIBLE.
                        container.progressBar.setVisibility(View.GONE);
                        break;
                    }
                    default:
                        ((FileViewFragment) owner).progressBar.setVisibility(View.GONE);
                        break;
                }
                return;
            }
            default:
                super.onCancelled();
                return;
        }
    }
    
    @Override
    public final void onPostExecute(final Object o) {
        switch (this.kind) {
            case 0: {
                final SearchAdLoader loader = (SearchAdLoader) this.payload;
                final String url = (String) o;
                final WebView webView = loader.webView;
                // Loading is skipped when the loader has no WebView or the result is null.
                if (webView != null && url != null) {
                    webView.loadUrl(url);
                }
                return;
            }
            case 2: {
                final Throwable t = (Exception) o;
                // A null result means the walk and migration both finished, so the selection is
                // cleared. Otherwise the items stay selected, and the exception message is passed
                // with the activity to c_2.R.
                if (t == null) {
                    ((FileListAdapter) this.payload).selectedItems.clear();
                }
                else {
                    com.bumptech.glide.c_2.R(1, ((FileListAdapter) this.payload).activity, t.getMessage());
                }
                ((FileListAdapter) this.payload).refreshList();
                final SettingsChangeListener listener = (SettingsChangeListener) ((FileListAdapter) this.payload).hostFragment;
                final int mode = listener.mode;
                final m51 owner = listener.owner;
                switch (mode) {
                    case 0: {
                        final FileViewContainerFragment container = (FileViewContainerFragment) owner;
                        container.progressName.setText("");
                        container.progressBar.setVisibility(View.GONE);
                        break;
                    }
                    default:
                        ((FileViewFragment) owner).progressBar.setVisibility(View.GONE);
                        break;
                }
                return;
            }
            default:
                super.onPostExecute(o);
                return;
        }
    }
    
    @Override
    public final void onPreExecute() {
        switch (this.kind) {
            case 2: {
                final SettingsChangeListener listener = (SettingsChangeListener) ((FileListAdapter) this.payload).hostFragment;
                final int mode = listener.mode;
                final m51 owner = listener.owner;
                // mode decides the owner's class. Mode 0 means a FileViewContainerFragment, whose
                // label is also cleared; any other value means a FileViewFragment, where only the
                // bar changes. The same split applies in onCancelled and onPostExecute.
                switch (mode) {
                    case 0: {
                        final FileViewContainerFragment container = (FileViewContainerFragment) owner;
                        container.progressName.setText("");
                        container.progressBar.setVisibility(View.VISIBLE);
                        break;
                    }
                    default:
                        ((FileViewFragment) owner).progressBar.setVisibility(View.VISIBLE);
                        break;
                }
                return;
            }
            default:
                super.onPreExecute();
                return;
        }
    }
    
    @Override
    public final void onProgressUpdate(final Object[] array) {
        switch (this.kind) {
            case 2: {
                final File[] array2 = (File[])array;
                final HostFragment hostFragment = ((FileListAdapter) this.payload).hostFragment;
                final String name = array2[0].getName();
                final SettingsChangeListener listener = (SettingsChangeListener) hostFragment;
                final m51 owner = listener.owner;
                final int mode = listener.mode;
                // Both outer branches repeat the same inner choice, so mode 0 writes the container
                // fragment's label and any other mode writes the FileViewFragment's label.
                switch (mode) {
                    case 0:
                        switch (mode) {
                            case 0:
                                ((FileViewContainerFragment) owner).progressName.setText(name);
                                return;
                            default:
                                ((FileViewFragment) owner).progressName.setText(name);
                                return;
                        }
                    default:
                        switch (mode) {
                            case 0:
                                ((FileViewContainerFragment) owner).progressName.setText(name);
                                return;
                            default:
                                ((FileViewFragment) owner).progressName.setText(name);
                                return;
                        }
                }
            }
            default:
                super.onProgressUpdate(array);
                return;
        }
    }
    
    /**
     * Called on the worker thread from doInBackground for kind 1 and for unknown kinds.
     */
    public final void runBackgroundWork() {
        switch (this.kind) {
            case 1: {
                // Each entry is removed from three places: its filter file named after name plus
                // .filter, its adblock_subscriptions row matched by id, and the in-memory
                // FilterSet list matched by url.
                final Iterator<MediaEntry> iterator = ((List<MediaEntry>)this.payload).iterator();
                while (iterator.hasNext()) {
                    final MediaEntry mediaEntry = iterator.next();
                    final String url = mediaEntry.name;
                    AppHelper.log("e");
                    StringUtils.getInstance().getClass();
                    ServiceLocator.getAdblockSubscriptionDao().getClass();
                    // The file and row deletions both run while subscriptionLock is held, before
                    // the store's own lock is taken.
                    synchronized (LockRegistry.subscriptionLock) {
                        final Handler handler = MainHandler.handler;
                        BrowserUtils.application.deleteFile(url + ".filter");
                        DatabaseHelper.getInstance().getWritableDatabase().delete("adblock_subscriptions", "id=?", new String[] { Long.toString(mediaEntry.id) });
                    }
                    final LockedStore lockedStore = LockedStore.getInstance();
                    final String path = mediaEntry.url;
                    final ReadWriteLock storeLock = lockedStore.lock;
                    try {
                        // The write lock keeps readers out while the list is removed and the
                        // engine reset; the finally block releases it even if removal or logging
                        // throws.
                        storeLock.writeLock().lock();
                        if (lockedStore.store.indexOfList(path) != -1) {
                            AppHelper.log("a");
                            final FilterSet filters = lockedStore.store;
                            final int index = filters.indexOfList(path);
                            // The index is looked up again under the lock, and reset runs only
                            // when a list was actually removed.
                            if (index != -1) {
                                filters.filterLists.remove(index);
                                filters.engine.reset();
                            }
                            lockedStore.store.logSizes("AdBlock");
                        }
                    }
                    finally {
                        storeLock.writeLock().unlock();
                    }
                }
                StringUtils.getInstance().getClass();
                // This runs after the loop, even for an empty list. If any subscriptions remain
                // the filters are persisted; otherwise the three serialized keys are deleted.
                if (AppHelper.countSubscriptions() > 0) {
                    RemoteConfig.persistFilters();
                }
                else {
                    final FileStorage preferenceStore = new SerializedStorage();
                    preferenceStore.delete("serialized_version");
                    preferenceStore.delete("serialized_filters");
                    preferenceStore.delete("serialized_filters_urls");
                }
                return;
            }
            default: {
                // Icon branch: variant 1 of the screenshot file is preferred, and variant 2 is
                // used when variant 1 does not exist.
                final IconEntry iconEntry = (IconEntry)this.payload;
                iconEntry.getClass();
                final Object logTag = ScreenshotPaths.logTag;
                final int id = iconEntry.id;
                final Handler handler = MainHandler.handler;
                Bitmap bitmap;
                try {
                    final File file = ScreenshotPaths.getScreenshotFile(id, ScreenshotPaths.getScreenshotFile(id, 1).exists() ? 1 : 2);
                    try (FileInputStream fileInputStream = new FileInputStream(file)) {
                        // decodeStream returns null for data it cannot decode, and
                        // try-with-resources closes the stream. A missing file or any other
                        // exception also leaves bitmap null after logging.
                        bitmap = BitmapFactory.decodeStream(fileInputStream);
                    }
                }
                catch (FileNotFoundException ex) {
                    BrowserUtils.logThrowable(ex);
                    bitmap = null;
                }
                catch (Exception ex2) {
                    BrowserUtils.logThrowable(ex2);
                    AppHelper.log(ScreenshotPaths.logTag);
                    bitmap = null;
                }
                iconEntry.bitmap = bitmap;
                final Handler handler2 = MainHandler.handler;
                // order repeats the existence check after decoding: 1 if variant 1 exists now,
                // else 2. This matches the file that was read unless variant 1 was created or
                // removed in between.
                iconEntry.order = (ScreenshotPaths.getScreenshotFile(id, 1).exists() ? 1 : 2);
                return;
            }
        }
    }

    /**
     * Runs on the worker thread right after the kind 2 walk. Each pair from the listener holds the
     * old File in first and the new File in second.
     */
    public final void migrateCache(final FileOperationListener fileOperationListener) {
        final com.bumptech.glide.h_2 glideManager = ((FileListAdapter) this.payload).glideManager;
        final Iterator<LocaleParts> iterator = (Iterator<LocaleParts>) fileOperationListener.addedFiles.iterator();
        while (iterator.hasNext()) {
            final LocaleParts localeParts = iterator.next();
            final File oldFile = (File)localeParts.first;
            final File newFile = (File)localeParts.second;
            // Each c lookup and e write holds glideManager's monitor, so they do not interleave
            // with other code synchronized on the same object.
            synchronized (glideManager) {
                final Object cached = glideManager.c(oldFile);
                // Nothing is written for the new file when c yields null for the old one.
                if (cached != null) {
                    glideManager.e(newFile, cached);
                }
            }
        }
        final com.bumptech.glide.h_2 glideManager2 = ((FileListAdapter) this.payload).glideManager;
        final Iterator<Object> iterator2 = (Iterator<Object>) fileOperationListener.movedFiles.iterator();
        while (iterator2.hasNext()) {
            final LocaleParts localeParts2 = (LocaleParts)iterator2.next();
            // For each moved pair the helper gathers the source/target entries to transfer, which
            // can cover nested files under a moved directory.
            final HashSet<LocaleParts> collectMoveEntries = (HashSet<LocaleParts>) DownloadUtils.collectMoveEntries(glideManager2, (File)localeParts2.first, (File)localeParts2.second);
            final Iterator<LocaleParts> iterator4 = collectMoveEntries.iterator();
            while (iterator4.hasNext()) {
                final LocaleParts localeParts3 = iterator4.next();
                // Each pair returned by the helper goes to a, source first and target second.
                glideManager2.a((File)localeParts3.first, (File)localeParts3.second);
            }
        }
    }
}
