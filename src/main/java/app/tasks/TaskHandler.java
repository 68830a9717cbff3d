/*
 * Acts as one multi-role callback whose int kind picks the role, with primary and secondary
 * holding that role's two collaborators as each constructor assigns them. The roles are:
 * forwarding loader results through a skipped-URL filter; mapping segment-download progress and
 * errors; releasing a link resolver's latch; visiting HTML nodes either to serialise them or to
 * pull out normalised text; collecting mp4 tracks; choosing a muxing path; a file lock and a
 * persisted installation JSON file; building rollout state; and undo snackbars and a suggestion
 * list. Methods cast primary and secondary to their role's types, so calling one under the wrong
 * kind throws ClassCastException.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.vq1;

import app.download.util.DownloadUtils;
import app.extractor.ParseFailure;
import app.extractor.ParseListener;
import app.model3.DownloadCallback;
import app.model3.DownloadContext;
import app.model3.DownloadError;
import app.loader.LoadCallback;
import app.loader.LoadManager;
import app.loader.CountingSink;
import app.loader.UrlParamFilter;
import app.favicon.BitmapCallback;
import app.favicon.FaviconTask;
import app.filelist.BackgroundAction;
import app.filelist.FileListAdapter;
import app.filelist.SimpleFileListAdapter;
import app.browser.shortcut.ShortCutAdapter;
import app.browser3.HistoryFilter;
import app.browser3.SuggestionAdapter;
import app.bitmask.BitmaskPair;
import app.media.files.FilePaths;
import app.files.ActionPair;
import app.files.FileViewContainerFragment;
import app.muxer.ListenerHolder;
import app.muxer.Mp4Muxer;
import app.muxer.TrackSources;
import app.muxer.TsMuxer;
import android.os.CancellationSignal;
import app.model.SourceLink;
import app.task.AudioConversionTask;
import app.task.MergeTask;
import app.stream.StreamResolver;
import app.resolve.LinkResolver;
import app.resolve.ResolveListener;
import app.browser5.ServiceLocator;
import app.browser5.ShortcutManager;
import app.browser5.ShortcutUpdate;
import app.bookmarks2.ShortcutItem;
import events.EventSink;
import app.download5.DownloadTask;
import app.download5.SegmentDownloadTask;
import app.media3.MediaFormatException;
import app.db.queue.DbWriteThread;
import app.webview.ToolbarCallbacks;
import config.remote.Callback;
import config.remote.RemoteConfig;
import net.jalvovia.RequestKey;
import playlist.model.MediaBundle;
import ui.drawable.ListDividerDrawableFactory;
import download.ProgressListener;
import shortcuts.ShortcutCallback;
import ui.decoration.DividerItemDecoration;
import app.executor.ItemClickListener;
import actions.ActionClickListener;
import com.google.android.material.snackbar.Snackbar;
import config.ConfigWrapper;
import locks.LockRegistry;
import executors.Executors2;
import errors.ConfigException;
import config.ConfigSnapshot;
import config.ConfigStore;
import rolloutstate.RolloutsState;
import rollouts.RolloutsStateBuilder;
import installations.InstallationEntry;
import installations.InstallationStatus;
import platform.InstallationApp;
import entries.InstallationEntryBuilder;
import storage.FileStorage;
import app.util.AppInitializer;
import c2.FilterConfig;
import media.Downloads;
import media.MuxerInput;
import options.DisplayOptions;
import playlist.Configuration2;
import playlist.MediaPlaylist;
import j3.LoadEvent;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.TrackMetaData;
import app.html.Element;
import app.html.Node;
import app.html.OutputSettings;
import app.html.CData;
import app.html.TextNode;
import app.html.util.StringUtil;
import visitor.NodeVisitor;
import fileinfo.FileInfo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import valnonix.apps.libmuxer.muxer.VideoAudioMuxer$MuxerListener;
import valnonix.apps.vd.R;

public final class TaskHandler implements ParseListener, ProgressListener, VideoAudioMuxer$MuxerListener, DownloadCallback, LoadCallback, ShortcutCallback, BitmapCallback, NodeVisitor {
    // Selects which of the shared behaviours the callbacks below carry out.
    public int kind;
    /**
     * First collaborator of the current kind. Some methods fill it in later: the installation file
     * path and the cached snackbar are stored here once made.
     */
    public Object primary;
    /**
     * Second collaborator of the current kind, often the adapter, task, resolver or store whose
     * methods the callbacks invoke.
     */
    public Object secondary;

    /**
     * Sets only secondary, so primary stays null until a method such as showDeletedSnackBar stores
     * something there.
     */
    public TaskHandler(int i, Object obj) {
        this.kind = i;
        this.secondary = obj;
    }

    /**
     * Returns true only when flag bit 1 is set and the inputs pass one of these tests: both lists
     * are empty; there is exactly one input in total; a single non-empty list holds only ts files;
     * a single list is all m4s, optionally after one leading mp4; or a single list has no excluded
     * path. When both lists are non-empty it returns false. Example: [a.mp4, b.m4s, c.m4s] with an
     * empty second list and bit 1 set returns true through the m4s loop.
     */
    public static boolean canMuxDirectly(List list, List list2, BitmaskPair bitmaskPair) {
        // Without bit 1, result stays false and every other check is skipped.
        boolean hasFlag = bitmaskPair.hasFlag(1L);
        boolean result = false;
        if (hasFlag) {
            check: {
                if (!list.isEmpty() || !list2.isEmpty()) {
                    int size = list.size();
                    // Skipping this if, or breaking out of the labelled block, both reach result =
                    // true below. Entering it means one of the stricter per-list tests must pass.
                    if (list2.size() + size != 1
                            && (list.size() > 0 && list2.size() > 0 || !AppInitializer.containsOnlyTs(list.size() > 0 ? list : list2))) {
                        if (list.size() <= 0 || list2.size() <= 0) {
                            List list3 = list.size() > 0 ? list : list2;
                            int i;
                            // An mp4 in the first slot is allowed ahead of the segments, so the
                            // scan starts at index 1. Example: [init.mp4, s1.m4s] checks only
                            // s1.m4s.
                            if (list3.size() >= 1 && FilePaths.getExtensionName(((MuxerInput) list3.get(0)).path).equalsIgnoreCase("mp4")) {
                                i = 1;
                            } else {
                                i = 0;
                            }
                            // A list made only of segments (after an optional leading mp4) qualifies
                            while (true) {
                                if (i >= list3.size()) {
                                    if (list3.size() > 0) {
                                        break check;
                                    }
                                    break;
                                }
                                if (!FilePaths.getExtensionName(((MuxerInput) list3.get(i)).path).equalsIgnoreCase("m4s")) {
                                    break;
                                }
                                i++;
                            }
                        }
                        // Two non-empty lists never qualify once the single-list tests above have
                        // failed.
                        if (list.size() > 0 && list2.size() > 0) {
                            return result;
                        }
                        if (list.size() <= 0) {
                            list = list2;
                        }
                        // The do-while keeps going while each path is not excluded. The first
                        // excluded path ends it and returns false. Running off the end of a
                        // non-empty list breaks to true.
                        Iterator iterator = list.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                if (list.size() > 0) {
                                    break check;
                                }
                                return result;
                            }
                        } while (!FilePaths.isExcluded(((MuxerInput) iterator.next()).path));
                        return result;
                    }
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Takes an exclusive lock on a lock file in the app files directory and wraps channel and lock
     * as a kind-2 handler (primary is the channel, secondary the lock) for releaseLock.
     * FileChannel.lock blocks until the lock is free. Any IOException, Error or
     * OverlappingFileLockException ends in null after releasing whatever was already opened.
     */
    public static TaskHandler tryLock(Context context) {
        FileLock lock = null;
        FileChannel channel;
        acquire: {
            try {
                // If opening the file fails, channel is null, so the cleanup below closes nothing.
                channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            } catch (IOException | Error | OverlappingFileLockException e) {
                channel = null;
                break acquire;
            }
            try {
                // When lock() throws, lock keeps its null value, so only the channel gets closed
                // below.
                lock = channel.lock();
                return new TaskHandler(channel, 2, lock);
            } catch (IOException | Error | OverlappingFileLockException e) {
            }
        }
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException unused) {
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException unused2) {
            }
        }
        return null;
    }

    /**
     * Builds one rollout state entry per element of the snapshot's rollouts array, with the
     * snapshot's fetch time as the timestamp of every entry. The parameter value is read from the
     * primary store's configs first, then from the secondary store, and is empty if neither has
     * it. A JSON error in any element stops the whole parse with ConfigException code 1.
     */
    public final RolloutsState parseRolloutsState(ConfigSnapshot configSnapshot) throws ConfigException {
        JSONArray jSONArray = configSnapshot.rollouts;
        long j = configSnapshot.fetchTime;
        HashSet hashSet = new HashSet();
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String string = jSONObject.getString("rolloutId");
                JSONArray jSONArray2 = jSONObject.getJSONArray("affectedParameterKeys");
                if (jSONArray2.length() > 1) {
                    String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", new Object[]{string, jSONArray2});
                }
                // Only index 0 of the affected keys is used. An empty array gives an empty key
                // rather than an exception.
                String optString = jSONArray2.optString(0, "");
                // getString throws for an absent key, and that throw is caught and treated as a
                // miss, so lookup falls back to the secondary store.
                ConfigSnapshot primarySnapshot = ((ConfigStore) this.primary).getSnapshot();
                String str = null;
                String string2;
                if (primarySnapshot != null) {
                    try {
                        string2 = primarySnapshot.configs.getString(optString);
                    } catch (JSONException e) {
                        string2 = null;
                    }
                } else {
                    string2 = null;
                }
                if (string2 == null) {
                    ConfigSnapshot secondarySnapshot = ((ConfigStore) this.secondary).getSnapshot();
                    if (secondarySnapshot != null) {
                        try {
                            str = secondarySnapshot.configs.getString(optString);
                        } catch (JSONException e) {
                        }
                    }
                    // Both stores missing the key, or either snapshot being null, gives an empty
                    // value rather than null.
                    string2 = str != null ? str : "";
                }
                RolloutsStateBuilder rolloutsStateBuilder = new RolloutsStateBuilder();
                if (string == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                rolloutsStateBuilder.rolloutId = string;
                String string4 = jSONObject.getString("variantId");
                if (string4 == null) {
                    throw new NullPointerException("Null variantId");
                }
                rolloutsStateBuilder.variantId = string4;
                if (optString == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                rolloutsStateBuilder.parameterKey = optString;
                rolloutsStateBuilder.parameterValue = string2;
                rolloutsStateBuilder.timestamp = j;
                // Sets bit 0 of initFlags after the timestamp is assigned, before build() is
                // called.
                rolloutsStateBuilder.initFlags |= 1;
                hashSet.add(rolloutsStateBuilder.build());
            } catch (JSONException e) {
                throw new ConfigException(1, "Exception parsing rollouts metadata to create RolloutsState.", e);
            }
        }
        return new RolloutsState(hashSet);
    }

    /**
     * Valid only for kind 19, where primary is the suggestions container.
     */
    public final Context getContext2() {
        return ((ViewGroup) this.primary).getContext();
    }

    /**
     * Lazily builds the installation file path, named from the app's persistence key inside its
     * files directory. Later calls return the stored File from primary.
     */
    public final File getInstallationFile() {
        if (((File) this.primary) == null) {
            // Double-checked under this object's monitor, so concurrent first callers create the
            // File only once.
            synchronized (this) {
                if (((File) this.primary) == null) {
                    InstallationApp installationApp = (InstallationApp) this.secondary;
                    installationApp.ensureInitialized();
                    File filesDir = installationApp.context.getFilesDir();
                    this.primary = new File(filesDir, "PersistedInstallation." + ((InstallationApp) this.secondary).getPersistenceKey() + ".json");
                }
            }
        }
        return (File) this.primary;
    }

    /**
     * When the loader reports the request as not claimed, it only builds a URL tagged "s" and
     * stops. Otherwise it hands the result and source link to the loader to start a task for the
     * playlist held in primary.
     */
    public final void reportFailure(RequestKey requestKey, Object obj, SourceLink sourceLink) {
        if (((LoadManager) this.secondary).isNotClaimed(requestKey)) {
            String url = requestKey.url;
            StreamResolver.buildUrl("s");
            return;
        }
        ((LoadManager) this.secondary).startTask((playlist.model.GenericPlayList) this.primary, obj, sourceLink);
    }

    /**
     * Does nothing when the container is already hidden or invisible. Otherwise it hides it and
     * empties every suggestion list and the filter query.
     */
    public final void hideViewContainer() {
        if (((ViewGroup) this.primary).getVisibility() == View.VISIBLE) {
            ((ViewGroup) this.primary).setVisibility(View.GONE);
            SuggestionAdapter adapter = (SuggestionAdapter) ((RecyclerView) ((ViewGroup) this.primary).getChildAt(0)).getAdapter();
            // The clearing runs under the adapter's own lock so it cannot interleave with the
            // filter filling the same lists. The redraw notification is sent after the lock is
            // released.
            synchronized (adapter) {
                adapter.filter.query = null;
                adapter.historyItems.clear();
                adapter.suggestions.clear();
                adapter.topMatches.clear();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Serialises the entry to JSON, writes it to a temp file in the files directory, and then
     * renames it onto the installation file, so the target is replaced whole. Any JSON or IO
     * failure is silently dropped and leaves the old file unchanged.
     */
    public final void writePersistedInstallation(InstallationEntry installationEntry) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Fid", installationEntry.fid);
            // Status is stored as its enum ordinal, and readPersistedInstallation turns it back by
            // indexing values(). Reordering InstallationStatus would therefore change how existing
            // files are read.
            jSONObject.put("Status", installationEntry.status.ordinal());
            jSONObject.put("AuthToken", installationEntry.authToken);
            jSONObject.put("RefreshToken", installationEntry.refreshToken);
            jSONObject.put("TokenCreationEpochInSecs", installationEntry.tokenCreationEpochInSecs);
            jSONObject.put("ExpiresInSecs", installationEntry.expiresInSecs);
            jSONObject.put("FisError", installationEntry.fisError);
            InstallationApp installationApp = (InstallationApp) this.secondary;
            installationApp.ensureInitialized();
            File createTempFile = File.createTempFile("PersistedInstallation", "tmp", installationApp.context.getFilesDir());
            FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
            fileOutputStream.write(jSONObject.toString().getBytes("UTF-8"));
            fileOutputStream.close();
            // A failed rename is turned into an IOException, which the catch below then swallows.
            if (!createTempFile.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException unused) {
        }
    }

    /**
     * Rebuilds the list of kind 13 (a file list) or 14 (a simple file list), so that items just
     * hidden drop out.
     */
    public final void refresh() {
        if (this.kind == 13) {
            ((FileListAdapter) this.secondary).refreshList();
        } else {
            ((SimpleFileListAdapter) this.secondary).refreshList();
        }
    }

    /**
     * Kind 13 clears the file list's hidden set, kind 14 the simple list's, and any other kind the
     * shortcut adapter's. Each then reloads, so items hidden while pending deletion show again.
     */
    public final void clearCaches() {
        int i = this.kind;
        if (i == 13) {
            ((FileListAdapter) this.secondary).hiddenItems.clear();
            ((FileListAdapter) this.secondary).refreshList();
        } else if (i != 14) {
            ((ShortCutAdapter) this.secondary).hiddenItems.clear();
            ((ShortCutAdapter) this.secondary).reload();
        } else {
            ((SimpleFileListAdapter) this.secondary).hiddenFiles.clear();
            ((SimpleFileListAdapter) this.secondary).refreshList();
        }
    }

    /**
     * Moves the files of directory str into str2 and updates the download index. When the paths
     * are equal, nothing is copied, but str is still removed from the index.
     */
    public final void relocateFiles(String str, String str2, boolean z) {
        if (!str.equals(str2)) {
            DisplayOptions options = new DisplayOptions(new FileStorage((Context) this.primary));
            // The target directory is created first so the export has somewhere to write.
            new File(str2).mkdirs();
            List list = FilePaths.listFiles(str);
            ((List) options.folders).clear();
            ((List) options.files).clear();
            ((List) options.files).addAll(list);
            // The options hold only the listed files and no folders, so only the source's files
            // are exported into str2.
            options.exportTo(new File(str2), new RemoteConfig(28));
            // File.delete removes a directory only if it is empty, so the source survives when
            // anything is left in it.
            new File(str).delete();
        }
        // Rescanning the new directory is optional, but removing the old path from the index
        // always happens.
        if (z) {
            ((Downloads) this.secondary).scanDirectory(str2);
        }
        ((Downloads) this.secondary).removeFile(str);
    }

    /**
     * Reads the whole installation file in 16 KB chunks and parses it as JSON. A missing,
     * unreadable or malformed file becomes an empty object, which yields null ids and tokens, zero
     * times and status ordinal 0. The stored Status must be a valid ordinal of InstallationStatus
     * for values() indexing to work.
     */
    public final InstallationEntry readPersistedInstallation() {
        JSONObject jSONObject;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[16384];
        try (FileInputStream fileInputStream = new FileInputStream(getInstallationFile())) {
            while (true) {
                int read = fileInputStream.read(bArr, 0, 16384);
                if (read < 0) {
                    jSONObject = new JSONObject(byteArrayOutputStream.toString());
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
        } catch (IOException | JSONException unused) {
            jSONObject = new JSONObject();
        }
        String optString = jSONObject.optString("Fid", null);
        int optInt = jSONObject.optInt("Status", 0);
        String optString2 = jSONObject.optString("AuthToken", null);
        String optString3 = jSONObject.optString("RefreshToken", null);
        long optLong = jSONObject.optLong("TokenCreationEpochInSecs", 0L);
        long optLong2 = jSONObject.optLong("ExpiresInSecs", 0L);
        String optString4 = jSONObject.optString("FisError", null);
        InstallationEntryBuilder installationEntryBuilder = new InstallationEntryBuilder(13);
        installationEntryBuilder.tokenCreationEpochInSecs = 0L;
        // This default status is replaced a few lines later by the stored ordinal, so it never
        // reaches the built entry.
        installationEntryBuilder.setRegistrationStatus(InstallationStatus.ATTEMPT_MIGRATION);
        installationEntryBuilder.expiresInSecs = 0L;
        installationEntryBuilder.fid = optString;
        installationEntryBuilder.setRegistrationStatus(InstallationStatus.values()[optInt]);
        installationEntryBuilder.authToken = optString2;
        installationEntryBuilder.refreshToken = optString3;
        installationEntryBuilder.tokenCreationEpochInSecs = optLong;
        installationEntryBuilder.expiresInSecs = optLong2;
        installationEntryBuilder.fisError = optString4;
        return installationEntryBuilder.build();
    }

    /**
     * Valid only for the kind-2 handler made by tryLock. It releases the lock held in secondary,
     * then closes the channel held in primary, and ignores IOException.
     */
    public final void releaseLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException unused) {
        }
    }

    /**
     * Creates the deleted-item snackbar for the current list kind and caches it in primary. Kind
     * 13 anchors it on the file list's root view, kind 14 on the simple list's empty view, and any
     * other kind on the shortcut adapter's root view. Each kind gets its own undo action and
     * dismiss callback, both wrapping this handler.
     */
    public final void showDeletedSnackBar() {
        int i = this.kind;
        if (i == 13) {
            View rootView = ((FileListAdapter) this.secondary).rootView;
            Snackbar make = Snackbar.make(rootView, rootView.getResources().getText(R.string.fileViewContainerSnackBarDeletedMsg));
            // Caching here lets showSnackBar show the same snackbar again instead of building a
            // new one.
            this.primary = make;
            make.setAction(R.string.undoButton, new ActionClickListener(5, this));
            ((Snackbar) this.primary).addCallback(new BackgroundAction(0, this));
        } else if (i != 14) {
            View rootView = ((ShortCutAdapter) this.secondary).rootView;
            Snackbar make2 = Snackbar.make(rootView, rootView.getResources().getText(R.string.browserViewContainerShortCutSnackBarDeletedMsg));
            this.primary = make2;
            make2.setAction(R.string.undoButton, new ActionClickListener(9, this));
            ((Snackbar) this.primary).addCallback(new BackgroundAction(3, this));
        } else {
            View emptyView = ((SimpleFileListAdapter) this.secondary).emptyView;
            Snackbar make3 = Snackbar.make(emptyView, emptyView.getResources().getText(R.string.fileViewContainerSnackBarDeletedMsg));
            this.primary = make3;
            make3.setAction(R.string.undoButton, new ActionClickListener(6, this));
            ((Snackbar) this.primary).addCallback(new BackgroundAction(1, this));
        }
    }

    /**
     * True when the request's URL, after the URL parameter filter is applied, is not in the
     * loader's skipped set. Every forwarding callback below uses it to drop results for skipped
     * requests.
     */
    public final boolean isNotPending(RequestKey requestKey) {
        return !((LoadManager) this.secondary).skippedKeys.contains(UrlParamFilter.applyFilterToString(requestKey.url));
    }

    /**
     * For kind 19 this only makes the suggestions container visible. For list kinds it builds the
     * snackbar on first use and shows the cached one afterwards.
     */
    public final void showSnackBar() {
        int i = this.kind;
        if (i == 19) {
            ((ViewGroup) this.primary).setVisibility(View.VISIBLE);
        } else {
            if (((Snackbar) this.primary) == null) {
                showDeletedSnackBar();
            }
            ((Snackbar) this.primary).show();
        }
    }

    /**
     * Passes load events unchanged to the wrapped callback in primary, with no skipped-URL check.
     */
    @Override
    public final void onEvent(LoadEvent event) {
        ((LoadCallback) this.primary).onEvent(event);
    }

    /**
     * Kind 10 fails its segment download task with a code derived from the failure and discards
     * it. Kind 12 releases the resolver's latch. Any other kind only builds an "s" URL when the
     * loader has claimed the request.
     */
    @Override
    public final void onError(RequestKey requestKey, ParseFailure parseFailure) {
        int i = this.kind;
        if (i == 10) {
            String url = requestKey.url;
            Objects.toString(parseFailure);
            StreamResolver.buildUrl("c");
            DownloadTask downloadTask = (SegmentDownloadTask) this.secondary;
            // Trace of the code mapping: ordinal 1 gives 2004; ordinal 2 gives 2002 for HTTP 404
            // and 2004 for any other response; every other ordinal gives 2007.
            int ordinal = parseFailure.errorCode.ordinal();
            int i2 = 2004;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    i2 = 2007;
                } else if (parseFailure.httpResponseCode == 404) {
                    i2 = 2002;
                }
            }
            downloadTask.fail(i2);
            downloadTask.discard();
        } else if (i == 12) {
            if (LinkResolver.isResolving((LinkResolver) this.secondary)) {
                String url = requestKey.url;
                Objects.toString(parseFailure);
                StreamResolver.buildUrl("c");
            }
            // The latch is released whether or not the resolver is still resolving, so a waiting
            // thread always resumes.
            releaseResolverLatch();
        } else {
            if (!((LoadManager) this.secondary).isNotClaimed(requestKey)) {
                Objects.toString(parseFailure);
                String url = requestKey.url;
                StreamResolver.buildUrl("s");
            }
        }
    }

    /**
     * Counts down the resolver's pending latch under the resolver's lock, so a thread waiting on
     * it can continue. A null latch is skipped.
     */
    private void releaseResolverLatch() {
        LinkResolver linkResolver = (LinkResolver) this.secondary;
        synchronized (linkResolver) {
            CountDownLatch latch = linkResolver.pendingLatch;
            if (latch != null) {
                latch.countDown();
            }
        }
    }

    @Override
    public final void onCached(RequestKey requestKey, RequestKey requestKey2, String str) {
        if (isNotPending(requestKey)) {
            ((LoadCallback) this.primary).onCached(requestKey, requestKey2, str);
        }
    }

    /**
     * Feeds the downloaded manifest into reportFailure along with the source link carried as the
     * extra object.
     */
    @Override
    public final void onSuccess(RequestKey requestKey, DownloadContext downloadContext, Object obj) {
        reportFailure(requestKey, downloadContext.manifest, (SourceLink) obj);
    }

    /**
     * Replaces the edited shortcut held in primary with a new item at the same position, built
     * from the new name and address. It then starts a favicon fetch whose result comes back to
     * onBitmapReady on this handler.
     */
    @Override
    public final void onShortcutEdited(String str, String str2) {
        ShortcutManager shortcutManager = ServiceLocator.getShortcutManager();
        int i = ((ShortcutItem) this.primary).position;
        ShortcutItem shortcutItem = new ShortcutItem(str, str2, "", ShortcutItem.createIcon(str, str2), i);
        ShortcutItem shortcutItem2 = (ShortcutItem) this.primary;
        // Removing the old item and queueing its database update share the shortcut lock. The
        // queued update gets a copy, so later changes to the old item do not reach it.
        synchronized (LockRegistry.SHORTCUTS) {
            if (shortcutManager.shortcuts.items.contains(shortcutItem2)) {
                shortcutManager.shortcuts.items.remove(shortcutItem2);
                DbWriteThread dbWriteThread = shortcutManager.database;
                ShortcutItem copy = shortcutItem2.copy();
                dbWriteThread.enqueue(new ShortcutUpdate(copy, 0));
                shortcutManager.flushPending();
            }
        }
        // The new item is added even when the old one was no longer in the list, so an edit can
        // act as a plain add.
        shortcutManager.addShortcut(shortcutItem);
        new FaviconTask(str2, this, null).executeOnExecutor(Executors2.executor, new Void[0]);
    }

    /**
     * Adds the reported bytes to the task's downloaded count under the task's lock, which is
     * shared with isConnectionLost.
     */
    @Override
    public final void onProgress(long j) {
        DownloadTask downloadTask = (SegmentDownloadTask) this.secondary;
        synchronized (downloadTask) {
            downloadTask.addDownloadedBytes(j);
        }
    }

    @Override
    public final void onError(RequestKey requestKey, DownloadError downloadError) {
        if (!((LoadManager) this.secondary).isNotClaimed(requestKey)) {
            Objects.toString(downloadError);
            String url = requestKey.url;
            StreamResolver.buildUrl("s");
        }
    }

    /**
     * A master playlist result always fails a kind-10 task with code 2007. Kind 12 releases the
     * resolver's latch without delivering anything. Other kinds pass the configuration to
     * reportFailure.
     */
    @Override
    public final void onMasterParsed(RequestKey requestKey, Configuration2 configuration2, Object obj) {
        int i = this.kind;
        if (i == 10) {
            String url = requestKey.url;
            StreamResolver.buildUrl("c");
            DownloadTask downloadTask = (SegmentDownloadTask) this.secondary;
            downloadTask.fail(2007);
            downloadTask.discard();
        } else if (i == 12) {
            if (LinkResolver.isResolving((LinkResolver) this.secondary)) {
                String url = requestKey.url;
                StreamResolver.buildUrl("c");
            }
            releaseResolverLatch();
        } else {
            reportFailure(requestKey, configuration2, (SourceLink) obj);
        }
    }

    @Override
    public final void onRecord(RequestKey requestKey, FilterConfig filterConfig, boolean z, boolean z2, RequestKey requestKey2, String str, String str2, SourceLink sourceLink) {
        if (isNotPending(requestKey)) {
            ((LoadCallback) this.primary).onRecord(requestKey, filterConfig, z, z2, requestKey2, str, str2, sourceLink);
        }
    }

    /**
     * Reads the flag in primary that onFailure sets to true. For the kind-11 constructor it starts
     * false.
     */
    @Override
    public final boolean isPaused() {
        return ((AtomicBoolean) this.primary).get();
    }

    @Override
    public final void onPlaylist(RequestKey requestKey, MediaPlaylist mediaResult, boolean z, boolean z2, RequestKey requestKey2, String str, String str2, SourceLink sourceLink) {
        if (isNotPending(requestKey)) {
            ((LoadCallback) this.primary).onPlaylist(requestKey, mediaResult, z, z2, requestKey2, str, str2, sourceLink);
        }
    }

    /**
     * Reports the segment task's current state as the network state.
     */
    @Override
    public final int getNetworkState() {
        return ((SegmentDownloadTask) this.secondary).getState();
    }

    /**
     * For kinds other than 25, writes each node's closing HTML into the appendable in primary
     * using the output settings in secondary. Text nodes are skipped because they have no closing
     * part. For kind 25, it adds a separating space after a block element that is followed by text
     * or an inline element.
     */
    @Override
    public final void tail(Node node, int i) {
        if (this.kind != 25) {
            if (!node.nodeName().equals("#text")) {
                try {
                    node.outerHtmlTail((Appendable) this.primary, i, (OutputSettings) this.secondary);
                } catch (IOException e) {
                    // IOException from the appendable is wrapped in an unchecked exception so it
                    // can pass through the visitor interface.
                    throw new androidx.fragment.app.v_2(e);
                }
            }
        } else if (node instanceof Element) {
            Element element = (Element) node;
            Node next = node.nextSibling();
            // The space is added only if the buffer does not already end in whitespace, so runs of
            // blocks never produce double spaces.
            if (element.tag.block && ((next instanceof TextNode || ((next instanceof Element) && !((Element) next).tag.formatAsBlock)) && !TextNode.lastCharIsWhitespace((StringBuilder) this.primary))) {
                ((StringBuilder) this.primary).append(' ');
            }
        }
    }

    @Override
    public final void onSingle(RequestKey requestKey, MediaBundle mediaBundle, RequestKey requestKey2, String str, String str2, SourceLink sourceLink) {
        if (isNotPending(requestKey)) {
            ((LoadCallback) this.primary).onSingle(requestKey, mediaBundle, requestKey2, str, str2, sourceLink);
        }
    }

    @Override
    public final void onUrlsReady(Set set) {
        ((LoadCallback) this.primary).onUrlsReady(set);
    }

    /**
     * Reports per-file progress for the FileInfo in primary. Kind 15 reports to an audio
     * conversion task and any other kind to a merge task.
     */
    @Override
    public final void onProgressUpdate(int i, int i2) {
        if (this.kind != 15) {
            ((MergeTask) this.secondary).publishFileProgress((FileInfo) this.primary, i, i2);
        } else {
            ((AudioConversionTask) this.secondary).publishFileProgress((FileInfo) this.primary, i, i2);
        }
    }

    /**
     * After this, isPaused returns true for the rest of this handler's life, since nothing here
     * resets the flag.
     */
    @Override
    public final void onFailure() {
        ((AtomicBoolean) this.primary).set(true);
    }

    /**
     * True only when the task is in state 4 with error code 2004, which is the code onError
     * assigns for failure ordinal 1. Both fields are read under the task's lock.
     */
    @Override
    public final boolean isConnectionLost() {
        boolean z;
        DownloadTask downloadTask = (SegmentDownloadTask) this.secondary;
        synchronized (downloadTask) {
            z = downloadTask.state == 4 && downloadTask.errorCode == 2004;
        }
        return z;
    }

    @Override
    public final void onResult(CountingSink loadResult, RequestKey requestKey, String str, SourceLink sourceLink) {
        // The skipped check uses the sink's own request, not the requestKey argument.
        if (isNotPending(loadResult.request)) {
            ((LoadCallback) this.primary).onResult(loadResult, requestKey, str, sourceLink);
        }
    }

    /**
     * Stores the fetched bitmap as the thumbnail of the shortcut with the given name. A name with
     * no matching shortcut is ignored.
     */
    @Override
    public final void onBitmapReady(String str, Bitmap bitmap, Object obj) {
        ShortcutManager shortcutManager = ServiceLocator.getShortcutManager();
        synchronized (LockRegistry.SHORTCUTS) {
            ShortcutItem shortcutItem = shortcutManager.shortcuts.findByName(str);
            if (shortcutItem != null) {
                shortcutManager.updateThumbnail(shortcutItem, bitmap);
            }
        }
    }

    /**
     * For kinds other than 25, writes each node's opening HTML. For kind 25, it collects text.
     * Example: "a<br>b" gives "a", then a space at br because the buffer is non-empty and ends in
     * 'a', then "b", for "a b".
     */
    @Override
    public final void head(Node node, int i) {
        if (this.kind != 25) {
            try {
                node.outerHtmlHead((Appendable) this.primary, i, (OutputSettings) this.secondary);
            } catch (IOException e) {
                throw new androidx.fragment.app.v_2(e);
            }
        } else if (node instanceof TextNode) {
            TextNode textNode = (TextNode) node;
            StringBuilder sb = (StringBuilder) this.primary;
            String text = textNode.getWholeText();
            // Text inside a whitespace-preserving parent, and CDATA text, is copied verbatim. All
            // other text has its whitespace collapsed.
            if (Element.preservesWhitespace(textNode.parentNode) || (textNode instanceof CData)) {
                sb.append(text);
            } else {
                // The final flag tells the normaliser whether the buffer already ends in
                // whitespace, so leading whitespace in this text is dropped rather than doubled.
                StringUtil.appendNormalisedWhitespace(sb, text, TextNode.lastCharIsWhitespace(sb));
            }
        } else if (node instanceof Element) {
            Element element = (Element) node;
            if (((StringBuilder) this.primary).length() > 0 && (element.tag.block || element.normalName().equals("br")) && !TextNode.lastCharIsWhitespace((StringBuilder) this.primary)) {
                ((StringBuilder) this.primary).append(' ');
            }
        }
    }

    /**
     * Only kind 27, the track collection, gets a custom form: each track's id and handler in list
     * order, for example "Movie{ track_1 (<handler>) track_2 (<handler>) }". Other kinds use
     * Object.toString.
     */
    @Override
    public final String toString() {
        if (this.kind != 27) {
            return super.toString();
        }
        String str = "Movie{ ";
        for (Track track : (List<Track>) this.secondary) {
            str = str + "track_" + track.getTrackMetaData().getTrackId() + " (" + track.getHandler() + ") ";
        }
        return str + "}";
    }

    /**
     * Kind 10 collects the parsed media into the list in primary. Kind 12 hands it to the resolve
     * listener only while the resolver is still resolving, then always releases the latch. Other
     * kinds pass it to reportFailure.
     */
    @Override
    public final void onMediaParsed(RequestKey requestKey, MediaPlaylist mediaResult, Object obj) {
        int i = this.kind;
        if (i == 10) {
            ((List) this.primary).add(mediaResult);
        } else if (i == 12) {
            if (LinkResolver.isResolving((LinkResolver) this.secondary)) {
                ((ResolveListener) this.primary).onResolved(requestKey, mediaResult, new Callback(16, this));
            }
            releaseResolverLatch();
        } else {
            reportFailure(requestKey, mediaResult, (SourceLink) obj);
        }
    }

    /**
     * Appends a track to the kind-27 list in secondary. If another track already uses the same id,
     * the new track's metadata is rewritten first.
     */
    public final void addTrack(Track track) {
        long trackId = track.getTrackMetaData().getTrackId();
        Iterator iterator = ((List) this.secondary).iterator();
        Track existing;
        do {
            if (!iterator.hasNext()) {
                existing = null;
                break;
            }
            existing = (Track) iterator.next();
        } while (existing.getTrackMetaData().getTrackId() != trackId);
        // A clashing id is replaced by one above every id already in the movie
        if (existing != null) {
            TrackMetaData trackInfo = track.getTrackMetaData();
            // Example: with existing ids 1 and 3, adding a track with id 3 scans to a maximum of 3
            // and renumbers the new track to 4.
            long j = 0L;
            for (Track track3 : (List<Track>) this.secondary) {
                if (j < track3.getTrackMetaData().getTrackId()) {
                    j = track3.getTrackMetaData().getTrackId();
                }
            }
            trackInfo.setTrackId(j + 1L);
        }
        ((List) this.secondary).add(track);
    }

    @Override
    public final void onGallery(RequestKey requestKey, Configuration2 configuration2, boolean z, boolean z2, RequestKey requestKey2, String str, String str2, SourceLink sourceLink) {
        if (isNotPending(requestKey)) {
            ((LoadCallback) this.primary).onGallery(requestKey, configuration2, z, z2, requestKey2, str, str2, sourceLink);
        }
    }

    /**
     * Picks a muxing path in this order: direct segment muxing when canMuxDirectly allows it; the
     * TS muxer when flag bit 1 is set and each list is empty or only ts; MediaMuxer when bit 4 is
     * set and the track sources are valid; mp4parser when bit 8 is set and neither list has ts. If
     * none applies, it throws MediaFormatException. Returns the output path, which the TS path may
     * replace and the MediaMuxer path returns directly.
     */
    public final String muxTracks(List list, List list2, String str, BitmaskPair bitmaskPair) throws IOException, MediaFormatException {
        if (canMuxDirectly(list, list2, bitmaskPair)) {
            DownloadUtils.muxSegments(list, list2, str, false, (VideoAudioMuxer$MuxerListener) this.primary, (CancellationSignal) this.secondary);
        } else {
            VideoAudioMuxer$MuxerListener videoAudioMuxer$MuxerListener = (VideoAudioMuxer$MuxerListener) this.primary;
            CancellationSignal muxProgress = (CancellationSignal) this.secondary;
            new ListenerHolder().listener = videoAudioMuxer$MuxerListener;
            if (bitmaskPair.hasFlag(1L) && (list.isEmpty() || AppInitializer.containsOnlyTs(list)) && (list2.isEmpty() || AppInitializer.containsOnlyTs(list2))) {
                StreamResolver.buildUrl("g");
                str = new TsMuxer(videoAudioMuxer$MuxerListener, muxProgress).muxWithTsMuxer(str, list, list2);
            } else {
                // With no separate audio list, the video list also serves as the audio source.
                List list3 = list2.isEmpty() ? list : list2;
                TrackSources trackSources = new TrackSources(list, list3);
                remux: {
                    // Breaking out of this block skips MediaMuxer and falls through to the bit-8
                    // check, so the matching device with ts audio can still use mp4parser or
                    // throw.
                    if (bitmaskPair.hasFlag(4L) && trackSources.isValid()) {
                        // Remuxing ts audio is skipped on Motorola devices running API 25
                        if (Build.MANUFACTURER.equalsIgnoreCase("motorola") && Build.VERSION.SDK_INT == 25) {
                            String audioPath = trackSources.audioPath;
                            if (audioPath != null && FilePaths.getExtensionName(audioPath).equalsIgnoreCase("ts")) {
                                break remux;
                            }
                        }
                        StreamResolver.buildUrl("g");
                        return new Mp4Muxer(videoAudioMuxer$MuxerListener, muxProgress).muxWithMediaMuxer(list, list3, str, trackSources, bitmaskPair);
                    }
                }
                // Any ts input, or a missing bit 8, leaves no remaining path, so this ends in the
                // exception.
                if (!bitmaskPair.hasFlag(8L) || AppInitializer.containsTs(list) || AppInitializer.containsTs(list3)) {
                    StreamResolver.buildUrl("g");
                    AppInitializer.firstTagOf(list, list3);
                    throw new MediaFormatException(null);
                }
                StreamResolver.buildUrl("g");
                new Mp4Muxer(videoAudioMuxer$MuxerListener, muxProgress).muxWithMp4Parser(str, list, list3);
            }
        }
        return str;
    }

    /**
     * Only once the fragment reports a selection are the queued labels removed from their toolbars
     * and the queue emptied. Without a selection, the labels stay queued for a later call.
     */
    public final void flushPending() {
        if (((FileViewContainerFragment) ((ConfigWrapper) this.primary).fragment).hasSelection()) {
            for (ActionPair actionPair : (List<ActionPair>) this.secondary) {
                actionPair.owner.toolbarController.removeLabel(actionPair.label);
            }
            ((List) this.secondary).clear();
        }
    }

    /**
     * Argument order is primary, kind, secondary, for example the channel and lock from tryLock.
     */
    public TaskHandler(Object obj, int i, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Argument order is the reverse of the constructor above: the first object goes to secondary,
     * the second to primary, and the kind comes last.
     */
    public TaskHandler(Object obj, Object obj2, int i) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Kind 24 handler with an empty queue of label actions for flushPending to drain.
     */
    public TaskHandler(ConfigWrapper configWrapper) {
        this.kind = 24;
        this.secondary = new ArrayList(4);
        this.primary = configWrapper;
    }

    /**
     * Kind 17 handler with an empty list in primary and the callback in secondary.
     */
    public TaskHandler(Callback callback) {
        this.kind = 17;
        this.primary = new ArrayList(4);
        this.secondary = callback;
    }

    /**
     * Kinds 1 and 6 leave both fields null. Kind 27 starts an empty track list with an identity
     * matrix. Every other kind gets two zeroed AtomicIntegers.
     */
    public TaskHandler(int i) {
        this.kind = i;
        if (i != 1) {
            if (i != 6) {
                if (i != 27) {
                    this.primary = new AtomicInteger();
                    this.secondary = new AtomicInteger();
                    return;
                }
                this.primary = org.mp4parser.support.Matrix.ROTATE_0;
                this.secondary = new LinkedList();
            }
        }
    }

    /**
     * Kind 19: finds the suggestions container inside the given view, makes clicks on it go to an
     * item listener, and fills its first child RecyclerView with a suggestion adapter, a list
     * layout and an inset divider.
     */
    public TaskHandler(View view, ToolbarCallbacks toolbarCallbacks) {
        this.kind = 19;
        this.secondary = toolbarCallbacks;
        this.primary = (ViewGroup) view.findViewById(R.id.autoCompleteViewContainer);
        ((ViewGroup) this.primary).setOnClickListener(new ItemClickListener(this));
        RecyclerView recyclerView = (RecyclerView) ((ViewGroup) this.primary).getChildAt(0);
        Context context = getContext2();
        ConfigWrapper configWrapper = new ConfigWrapper(this);
        // All three lists and the filter are created before the adapter is attached, since
        // hideViewContainer later clears them without checking for null.
        SuggestionAdapter suggestionAdapter = new SuggestionAdapter();
        suggestionAdapter.topMatches = new ArrayList();
        suggestionAdapter.historyItems = new ArrayList();
        suggestionAdapter.suggestions = new ArrayList();
        suggestionAdapter.filter = new HistoryFilter(suggestionAdapter);
        suggestionAdapter.presenter = configWrapper;
        int j = vq1.j(R.attr.colorSecondary, context, "f");
        suggestionAdapter.matchColor = new ForegroundColorSpan(j);
        suggestionAdapter.boldStyle = new StyleSpan(Typeface.BOLD);
        recyclerView.setAdapter(suggestionAdapter);
        getContext2();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        Context context3 = getContext2();
        ListDividerDrawableFactory listDividerDrawableFactory = new ListDividerDrawableFactory(context3);
        listDividerDrawableFactory.setInsetStart(R.dimen.browserAutoCompleteDividerStart);
        listDividerDrawableFactory.setInsetEnd(R.dimen.browserAutoCompleteDividerEnd);
        recyclerView.g(new DividerItemDecoration(listDividerDrawableFactory.createDrawable(), false));
    }

    /**
     * Kind 4 handler holding the event sink with a synchronized map for concurrent access.
     */
    public TaskHandler(EventSink eventSink) {
        this.kind = 4;
        this.secondary = Collections.synchronizedMap(new HashMap());
        this.primary = eventSink;
    }

    /**
     * Kind 11 handler for a segment task, with the pause flag starting false.
     */
    public TaskHandler(SegmentDownloadTask segmentDownloadTask) {
        this.kind = 11;
        this.secondary = segmentDownloadTask;
        this.primary = new AtomicBoolean(false);
    }

    /**
     * The int argument is ignored, so the result is the same kind-11 handler.
     */
    public TaskHandler(SegmentDownloadTask segmentDownloadTask, int i) {
        this(segmentDownloadTask);
    }

    public TaskHandler(ShortCutAdapter shortCutAdapter, int i) {
        // Maps the int to kind 23 only when it is 23, and to 22 for any other value. Both act as
        // shortcut kinds in clearCaches and showDeletedSnackBar.
        this(i != 23 ? 22 : 23, shortCutAdapter);
    }

    public TaskHandler(FileListAdapter fileListAdapter) {
        this(13, (Object) fileListAdapter);
    }

    public TaskHandler(SimpleFileListAdapter simpleFileListAdapter) {
        this(14, (Object) simpleFileListAdapter);
    }

    /**
     * Kind 26 visitor: head and tail serialise each node's outer HTML into the builder using these
     * settings.
     */
    public TaskHandler(StringBuilder sb, OutputSettings outputSettings) {
        this.kind = 26;
        this.primary = sb;
        this.secondary = outputSettings;
        // The settings' encoder is prepared before any node is visited.
        outputSettings.createEncoder();
    }
}
