/*
 * Shows directory contents as a stack of RecyclerView lists inside listContainer, starting from
 * the saved path or the download directory. showPath builds an adapter for one directory, hides
 * the list shown until then and appends a new one. releaseAdapter tears down an adapter's ad
 * helpers and task registration whenever a list is dropped. e() undoes the newest state first: an
 * open search bar, then selection mode, then a stacked list, then a step to the parent directory
 * while it stays inside the download directory. Menu handling, lifecycle hooks and a preference
 * listener keep search, selection, receivers and the saved path in step with the visible list.
 */
package app.files;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsHelper;
import app.filelist.FileListAdapter;
import app.filelist.SimpleAdViewHolder;
import app.filelist.SimpleFileItemViewHolder;
import app.filelist.SimpleFileListAdapter;
import app.logging.BrowserUtils;
import app.media.files.FilePaths;
import app.tasks.TaskHandler;
import app.thumbnail.ThumbnailLoader;

import com.google.android.gms.internal.ads.kd1;
import com.google.android.gms.internal.ads.m51;
import com.google.android.gms.internal.ads.vq1;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.material.appbar.MaterialToolbar;

import base.BaseActivity;

import config.remote.Callback;

import downloadui.DownloadTask;

import ui.decoration.DividerItemDecoration;

import ads.AdManager;

import display.DisplayOptions;

import app.download.adapter.ResetTask;

import text.StringUtils;

import host.HostActivity;

import init.AppInitializer;

import listeners.FragmentListener;

import app.extractor.SiteExtractor;

import messages.MessageController;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import prefs.Defaults;

import progress.ProgressCallback;

import util.ResourceUtils;

import settings2.AppSettings;

import savedstate.ListCallback;

import toolbar.SearchViewState;

import ui.drawable.ListDividerDrawableFactory;

import app.ui.ColorAttributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class FileViewFragment extends m51 implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Also used as the tint lookup tag in n() and stored through ListCallback in t().
     */
    public static final String TAG = FileViewContainerFragment.class.getSimpleName();
    /**
     * Key under which w() saves the visible directory and t() reads it back, falling back to
     * initialPath when absent.
     */
    private static final String SETTINGS_CURRENT_LIST_PATH = "FILE_VC_CURRENT_PATH";
    /**
     * Each entry is a list created by showPath; older entries are kept GONE, and every entry goes
     * through releaseAdapter before it is dropped.
     */
    public ArrayList recyclerViews;
    public FrameLayout listContainer;
    public View emptyMessage;
    public TextView emptyHeaderText;
    public View progressContainer;
    public TextView progressText;
    public DownloadStateReceiver downloadReceiver;
    public String initialPath;
    public ListCallback viewOptions;
    public SettingsChangeListener fileOptions;
    /**
     * Captured in b() and written back in d(), so the action bar returns to its earlier display
     * options.
     */
    public int savedActionBarOptions;
    /**
     * Set in onPause and cleared by onResume, so at most one reload is posted per pause.
     */
    public boolean reloadOnResume;
    public View rootView;
    public MessageController messageController;
    public DownloadWarningBanner migrationMessageController;
    public Drawable imageIcon;
    public Drawable videoIcon;
    /**
     * Created lazily in showPath and shared by every list's thumbnail loader.
     */
    public com.bumptech.glide.h_2 requestManager;
    /** The progress row (progressContainer under the name the rename task uses). */
    public View progressView;
    /** The progress text (progressText under the name the paste task uses). */
    public TextView progressName;
    /** The progress row (progressContainer under the name the paste task uses). */
    public View progressBar;

    /** Opens the download directory first. */
    public FileViewFragment() {
        this.recyclerViews = new ArrayList();
        // One receiver instance is registered for two actions in b() and unregistered by a single
        // call in d().
        this.downloadReceiver = new DownloadStateReceiver(this);
        this.initialPath = AppSettings.getDownloadDirectory();
    }

    /**
     * Undoes what showPath attached: each ad holder's helper is destroyed and the adapter's
     * taskExecutor is removed from the shared manager's list. The view must hold a
     * SimpleFileListAdapter, otherwise the cast throws.
     */
    public static void releaseAdapter(RecyclerView view) {
        SimpleFileListAdapter adapter = (SimpleFileListAdapter) view.getAdapter();
        Iterator iterator = adapter.adHolders.iterator();
        while (iterator.hasNext()) {
            ((SimpleAdViewHolder) iterator.next()).adHelper.destroy();
        }
        com.bumptech.glide.manager.a_2 manager = com.bumptech.glide.manager.a_2.a();
        ((List) manager.A).remove(adapter.taskExecutor);
    }

    public final void showPath(String path) {
        Activity activity = y();
        View view = rootView;
        app.browser6.SearchViewState toolbarHolder = ((MasterActivity) (HostActivity) y()).toolbarHolder;
        // Icons and the request manager are made once and reused, so every pushed list shares
        // them.
        if (imageIcon == null) {
            imageIcon = ResourceUtils.getDrawable(z(), R.drawable.ic_filetype_image_with_bg_on_background);
        }
        Drawable imageDrawable = imageIcon;
        if (videoIcon == null) {
            videoIcon = ResourceUtils.getDrawable(z(), R.drawable.ic_filetype_video_with_bg_on_background);
        }
        Drawable videoDrawable = videoIcon;
        if (requestManager == null) {
            requestManager = new com.bumptech.glide.h_2();
        }
        SimpleFileListAdapter adapter = new SimpleFileListAdapter();
        adapter.controller = new TaskHandler(adapter);
        // Every new list starts outside mode 2, the value e(), g(), n() and onPause treat as
        // multi-select.
        adapter.selectionMode = 1;
        adapter.selectedFiles = new HashSet<>();
        adapter.hiddenFiles = new HashSet<>();
        adapter.boundHolders = new HashSet<>(12);
        adapter.adHolders = new HashSet<>(4);
        adapter.activity = activity;
        adapter.rootView = view;
        adapter.emptyView = view;
        LayoutInflater inflater = LayoutInflater.from(activity);
        adapter.displayOptions = new DisplayOptions(toolbarHolder, inflater, new o4_2(adapter));
        adapter.directoryPath = path;
        adapter.headerTitle = AppInitializer.getDisplayName(path);
        adapter.videoPlaceholder = imageDrawable;
        adapter.audioPlaceholder = videoDrawable;
        adapter.glideManager = requestManager;
        adapter.thumbnailCache = new ThumbnailLoader(activity, new SiteExtractor(3), requestManager);
        adapter.sortCallback = new listcallback.ListCallback(this);
        // visibleFiles and files start as one shared list instance, which the filter below also
        // uses as both source and target.
        adapter.visibleFiles = adapter.files = new ArrayList<>();
        adapter.hostFragment = fileOptions;
        DownloadTask filter = new DownloadTask(6);
        adapter.listModel = filter;
        filter.target = filter.source = adapter.files;
        filter.extra = "";
        adapter.taskExecutor = new ResetTask(adapter);
        adapter.fileSource = adapter.createSource();
        // Registers the executor with the shared manager; releaseAdapter removes it again, and
        // skipping that would leave dropped adapters registered.
        com.bumptech.glide.manager.a_2.a().f(adapter.taskExecutor);
        adapter.refreshList();
        adapter.j(new FragmentListener(this));
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(z()).inflate(R.layout.file_vc_list, null);
        // The header shows the directory's display name only when the show-current-path setting is
        // on.
        if (AppSettings.isShowCurrentFilePath()) {
            emptyHeaderText.setVisibility(View.VISIBLE);
            emptyHeaderText.setText(adapter.headerTitle);
        } else {
            emptyHeaderText.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(adapter);
        z();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        Context context = z();
        ListDividerDrawableFactory dividerFactory = new ListDividerDrawableFactory(context);
        dividerFactory.setInsetStart(R.dimen.fileVcItemDividerStart);
        dividerFactory.setInsetEnd(R.dimen.fileVcItemDividerEnd);
        recyclerView.g(new DividerItemDecoration(dividerFactory.createDrawable(), true));
        // Hiding runs before the append, so the list hidden is the one shown until now; the first
        // list has nothing to hide.
        if (recyclerViews.size() > 0) {
            getTopRecycler().setVisibility(View.GONE);
        }
        recyclerViews.add(recyclerView);
        listContainer.addView(recyclerView);
        // Empty views and both banners are refreshed once the new list is in place.
        updateEmptyViews();
        messageController.refresh();
        migrationMessageController.refresh();
    }

    public final RecyclerView getTopRecycler() {
        return (RecyclerView) kd1.h(recyclerViews, 1);
    }

    public final SimpleFileListAdapter getCurrentAdapter() {
        return (SimpleFileListAdapter) getTopRecycler().getAdapter();
    }

    public final void refreshCurrentList() {
        // Only runs when at least one list exists, since getCurrentAdapter reads the list
        // getTopRecycler returns.
        if (recyclerViews.size() > 0) {
            getCurrentAdapter().refreshList();
        }
    }

    public final void updateEmptyViews() {
        SimpleFileListAdapter adapter = getCurrentAdapter();
        // With X = visibleFiles non-empty or source size <= 0: container is GONE when item count
        // <= 0 and X, message is GONE when item count != 0 and X. Example: count 0, visibleFiles
        // empty, source size 0 gives container GONE and message VISIBLE; count 5 with visibleFiles
        // filled gives the reverse; count 0, visibleFiles empty, source size 3 makes X false, so
        // both are VISIBLE.
        listContainer.setVisibility(adapter.getItemCount() <= 0 && (!adapter.visibleFiles.isEmpty() || adapter.fileSource.getSize() <= 0) ? View.GONE : View.VISIBLE);
        emptyMessage.setVisibility(adapter.getItemCount() != 0 && (!adapter.visibleFiles.isEmpty() || adapter.fileSource.getSize() <= 0) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void b() {
        super.b();
        y().setTitle(R.string.fileViewContainerTitle);
        // The current display options are saved for d() to restore.
        savedActionBarOptions = ((BaseActivity) y()).getSupportActionBar().getDisplayOptions();
        ColorAttributes.registerLocalReceiver(downloadReceiver, new IntentFilter("DOWNLOAD_FINISHED_IND"));
        ColorAttributes.registerLocalReceiver(downloadReceiver, new IntentFilter("DOWNLOAD_FILES_REMOVED"));
    }

    @Override
    public final void d() {
        super.d();
        ((BaseActivity) y()).getSupportActionBar().setDisplayOptions(savedActionBarOptions);
        // One call removes the receiver for both actions registered in b().
        ColorAttributes.unregisterLocalReceiver(downloadReceiver);
    }

    /**
     * Returns true when it undid something: closing the search bar, ending selection mode, popping
     * a list or moving to the parent directory; returns false when a single list's parent falls
     * outside the download directory.
     */
    @Override
    public final boolean e() {
        SimpleFileListAdapter adapter = getCurrentAdapter();
        // Search is checked only outside mode 2, so in selection mode the selection is cleared
        // instead.
        if (adapter.selectionMode != 2) {
            DisplayOptions displayOptions = adapter.displayOptions;
            View searchView = (View) displayOptions.searchView;
            if (searchView != null) {
                SearchViewState state = (SearchViewState) displayOptions.toolbarState;
                // Closes only when the container is visible and holds this adapter's own search
                // view.
                if (((FrameLayout) state.searchContainer).getVisibility() == View.VISIBLE
                        && ((FrameLayout) state.searchContainer).indexOfChild(searchView) != -1) {
                    // An open search bar is closed first
                    ((EditText) searchView.findViewById(R.id.search)).setText("");
                    ((FrameLayout) state.searchContainer).setVisibility(View.GONE);
                    ((MaterialToolbar) state.toolbar).setVisibility(View.VISIBLE);
                    ((FrameLayout) state.searchContainer).removeAllViews();
                    // Clearing attachedView makes g() attach the search view again the next time
                    // search is chosen.
                    state.attachedView = null;
                    StringUtils.hideKeyboard((EditText) searchView.findViewById(R.id.search));
                    return true;
                }
            }
        }
        if (adapter.selectionMode == 2) {
            adapter.clearSelection();
            return true;
        } else if (recyclerViews.size() >= 2 || FilePaths.ensureTrailingSeparator(FilePaths.getParent(getCurrentAdapter().directoryPath)).startsWith(FilePaths.ensureTrailingSeparator(AppSettings.getDownloadDirectory()))) {
            if (recyclerViews.size() >= 2) {
                if (recyclerViews.size() > 0) {
                    // Pops the newest list, releases its adapter, then shows the list below it.
                    RecyclerView view = getTopRecycler();
                    recyclerViews.remove(view);
                    releaseAdapter(view);
                    listContainer.removeView(view);
                }
                if (recyclerViews.size() > 0) {
                    getTopRecycler().setVisibility(View.VISIBLE);
                    updateEmptyViews();
                }
                messageController.refresh();
                migrationMessageController.refresh();
            } else if (!getCurrentAdapter().directoryPath.equals(FilePaths.SEPARATOR)) {
                String parentPath = FilePaths.getParent(getCurrentAdapter().directoryPath);
                Iterator iterator = recyclerViews.iterator();
                while (iterator.hasNext()) {
                    releaseAdapter((RecyclerView) iterator.next());
                }
                recyclerViews.clear();
                listContainer.removeAllViews();
                showPath(parentPath);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean g(MenuItem item) {
        // Returns false only for item ids it does not handle.
        SimpleFileListAdapter adapter = getCurrentAdapter();
        switch (item.getItemId()) {
            case R.id.search:
                DisplayOptions displayOptions = adapter.displayOptions;
                SearchViewState state = (SearchViewState) displayOptions.toolbarState;
                View searchView = (View) displayOptions.searchView;
                // The search view is attached only when a different view sits in the container.
                if ((View) state.attachedView != searchView) {
                    ((FrameLayout) state.searchContainer).removeAllViews();
                    state.attachedView = null;
                    ((FrameLayout) state.searchContainer).addView(searchView);
                    state.attachedView = searchView;
                }
                ((FrameLayout) state.searchContainer).setVisibility(View.VISIBLE);
                ((MaterialToolbar) state.toolbar).setVisibility(View.GONE);
                EditText searchText = (EditText) ((View) displayOptions.searchView).findViewById(R.id.search);
                searchText.requestFocus();
                StringUtils.showKeyboard(searchText);
                break;
            case R.id.sort:
                Activity act = adapter.activity;
                AdManager.createFileSortDialog(act, new Callback(22, adapter)).show();
                break;
            case R.id.deleteSweepStart:
                // Mode 2 turns on multi-select; each bound holder is updated and
                // invalidateOptionsMenu makes n() inflate the delete-sweep menu.
                adapter.selectionMode = 2;
                Iterator iterator = adapter.boundHolders.iterator();
                while (iterator.hasNext()) {
                    SimpleFileItemViewHolder holder = (SimpleFileItemViewHolder) iterator.next();
                    adapter.updateSelectionState(holder);
                }
                adapter.activity.invalidateOptionsMenu();
                break;
            case R.id.deleteSweepEnd:
                adapter.clearSelection();
                break;
            case R.id.deleteSelected:
                if (adapter.selectedFiles.isEmpty()) {
                    com.bumptech.glide.c_2.Q(adapter.activity, R.string.fileViewContainerNoFilesSelectedErrorMsg);
                } else {
                    // The selection is copied before clearing, so the copy is what joins the
                    // hidden set.
                    ArrayList itemsToHide = new ArrayList(adapter.selectedFiles);
                    adapter.selectedFiles.clear();
                    TaskHandler controller = adapter.controller;
                    // kind decides the type of controller.secondary: 13 means a FileListAdapter
                    // with hiddenItems, any other value a SimpleFileListAdapter with hiddenFiles.
                    switch (controller.kind) {
                        case 13:
                            ((FileListAdapter) controller.secondary).hiddenItems.addAll(itemsToHide);
                            controller.showSnackBar();
                            break;
                        default:
                            ((SimpleFileListAdapter) controller.secondary).hiddenFiles.addAll(itemsToHide);
                            controller.showSnackBar();
                            break;
                    }
                    // Selection mode ends and the list is refreshed after the hidden set grows.
                    adapter.clearSelection();
                    adapter.refreshList();
                }
                break;
            case R.id.selectAll: {
                // Toggles: with 3 files and 3 selected the selection is cleared; with 3 files and
                // 1 selected all 3 are added.
                if (adapter.selectedFiles.size() == adapter.files.size()) {
                    adapter.selectedFiles.clear();
                } else {
                    adapter.selectedFiles.addAll(adapter.files);
                }
                Iterator holderIterator = adapter.boundHolders.iterator();
                while (holderIterator.hasNext()) {
                    SimpleFileItemViewHolder holder = (SimpleFileItemViewHolder) holderIterator.next();
                    // Only currently bound holders are updated, and each gets the same state:
                    // checked when any file is selected.
                    holder.markCheckBox.setChecked(adapter.selectedFiles.size() > 0);
                }
                break;
            }
            default:
                return false;
        }
        return true;
    }

    @Override
    public final boolean n(Menu menu, MenuInflater inflater) {
        SimpleFileListAdapter adapter = getCurrentAdapter();
        // In mode 2 the menu is cleared first so only delete-sweep actions show; otherwise the
        // normal menu is added without clearing.
        if (adapter.selectionMode == 2) {
            menu.clear();
            inflater.inflate(R.menu.file_vc_simple_actions_delete_sweep, menu);
        } else {
            inflater.inflate(R.menu.file_vc_simple_actions, menu);
        }
        StringUtils.tintMenuIcons(vq1.j(R.attr.libCommonIconColorOnSurface, z(), TAG), menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Every stacked list is released, not only the visible one.
        Iterator iterator = recyclerViews.iterator();
        while (iterator.hasNext()) {
            releaseAdapter((RecyclerView) iterator.next());
        }
        recyclerViews.clear();
        // Pairs with the registration in x().
        BrowserUtils.preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (recyclerViews.size() > 0) {
            SimpleFileListAdapter adapter = getCurrentAdapter();
            // Pausing ends selection mode and closes this adapter's search bar the same way e()
            // does.
            if (adapter.selectionMode == 2) {
                adapter.clearSelection();
            }
            DisplayOptions displayOptions = adapter.displayOptions;
            View searchView = (View) displayOptions.searchView;
            if (searchView != null) {
                SearchViewState state = (SearchViewState) displayOptions.toolbarState;
                if (((FrameLayout) state.searchContainer).getVisibility() == View.VISIBLE
                        && ((FrameLayout) state.searchContainer).indexOfChild(searchView) != -1) {
                    ((EditText) searchView.findViewById(R.id.search)).setText("");
                    ((FrameLayout) state.searchContainer).setVisibility(View.GONE);
                    ((MaterialToolbar) state.toolbar).setVisibility(View.VISIBLE);
                    ((FrameLayout) state.searchContainer).removeAllViews();
                    state.attachedView = null;
                    StringUtils.hideKeyboard((EditText) searchView.findViewById(R.id.search));
                }
            }
        }
        // Tells onResume to post a reload.
        reloadOnResume = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        messageController.refresh();
        migrationMessageController.refresh();
        if (reloadOnResume) {
            // Posted with zero delay, so the TaskRunnable runs on the main looper after the
            // current message finishes.
            new Handler(ColorAttributes.getMainLooper()).postDelayed(new TaskRunnable(0, this), 0L);
            reloadOnResume = false;
        }
        AnalyticsHelper.scheduleDebouncedEvent("files");
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, final String key) {
        // key may be null, so the literal check is guarded; only pinLockEnable rebuilds the lists.
        if (key != null && key.equals("pinLockEnable")) {
            // The rebuild starts at initialPath and discards the whole stack rather than returning
            // to the current directory.
            String path = initialPath;
            Iterator iterator = recyclerViews.iterator();
            while (iterator.hasNext()) {
                releaseAdapter((RecyclerView) iterator.next());
            }
            recyclerViews.clear();
            listContainer.removeAllViews();
            showPath(path);
        }
    }

    @Override
    public final View p() {
        return rootView;
    }

    @Override
    public final View t(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListCallback settings = ListCallback.getInstance();
        // Uses the directory saved by w() when present, otherwise initialPath.
        String path = settings.contains(SETTINGS_CURRENT_LIST_PATH)
                ? (String) settings.get(SETTINGS_CURRENT_LIST_PATH)
                : initialPath;
        rootView = inflater.inflate(R.layout.file_vc, container, false);
        // Must exist before showPath, which hands it to the adapter as hostFragment.
        fileOptions = new SettingsChangeListener(this);

        // These views and both message controllers are set before showPath, which uses
        // listContainer, emptyHeaderText and the controllers.
        listContainer = rootView.findViewById(R.id.fileListContainer);
        emptyMessage = rootView.findViewById(R.id.fileEmptyMsg);
        emptyHeaderText = rootView.findViewById(R.id.fileEmptyMsgHeader);

        progressContainer = rootView.findViewById(R.id.fileProgressContainer);
        progressText = progressContainer.findViewById(R.id.fileProgressText);
        progressView = progressContainer;
        progressName = progressText;
        progressBar = progressContainer;

        messageController = new MessageController(new ProgressCallback(this), rootView.findViewById(R.id.messageContainer));
        migrationMessageController = new DownloadWarningBanner(this, rootView.findViewById(R.id.migrationMessageContainer));
        showPath(path);
        // put takes the value first and the key second, matching w(), so this stores TAG under
        // Defaults.DEFAULT.
        ListCallback.getInstance().put(TAG, Defaults.DEFAULT);
        return rootView;
    }

    @Override
    public final void w(Bundle savedInstanceState) {
        // Saves the visible list's directory under the key t() reads, so a recreated view reopens
        // there.
        ListCallback.getInstance().put(getCurrentAdapter().directoryPath, SETTINGS_CURRENT_LIST_PATH);
    }

    @Override
    public final void x(Bundle savedInstanceState) {
        super.x(savedInstanceState);
        // Pairs with the unregister in onDestroy.
        BrowserUtils.preferences.registerOnSharedPreferenceChangeListener(this);
    }
}
