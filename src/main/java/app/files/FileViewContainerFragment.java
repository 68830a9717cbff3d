/*
 * Shows a file browser as a stack of RecyclerView panels, one per opened folder, inside
 * fileListContainer; only the panel from getCurrentRecyclerView is visible, and the toolbar
 * actions work on its FileListAdapter. t builds the layout, storage spinner and message area, then
 * opens the restored or default folder through addFolderView, which pushes a panel. e pops one
 * panel, and navigateTo drops the whole stack and starts over with a single panel. Copy and cut
 * lists live in clipboard, one DisplayOptions object given to every adapter, so they survive
 * moving between folders. releaseAdapter is run on every panel that is dropped, undoing what
 * addFolderView registered for it.
 */
package app.files;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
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
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;

import app.analytics2.AnalyticsHelper;
import app.background2.BackgroundTask;
import app.dialog.DismissAwareDialogBuilder;
import app.dialog.DownloadSettingsClickListener;
import app.download.adapter.ResetTask;
import app.extractor.SiteExtractor;
import app.filelist.ClearOrRefreshTask;
import app.filelist.FileListAdapter;
import app.filelist.FolderViewHolder;
import app.filelist.ItemSelectionHelper;
import app.filelist.ListActionTask;
import app.filelist.SimpleFileListAdapter;
import app.logging.BrowserUtils;
import app.media.files.FilePaths;
import app.media.files.FileType;
import app.media.files.FileTypes;
import app.popup.ItemFilter;
import app.stream.StreamResolver;
import app.tasks.TaskHandler;
import app.thumbnail.ThumbnailLoader;
import app.ui.menu.FileMoreActionsMenuVariant;

import config.remote.Callback;

import com.google.android.gms.internal.ads.kd1;
import com.google.android.gms.internal.ads.m51;
import com.google.android.gms.internal.ads.vq1;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import appinit.AppInitializer;

import compat.AppDialog;
import base.BaseActivity;
import g.b_2;

import components.AppComponents;

import executors.Executors2;

import defaults.DefaultValues;

import app.dialog.listeners.DialogClickListener;
import app.promo.MultiDialogShowListener;

import fileinfo.FileInfo;

import host.ActivityHost;

import input.InputErrorWatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import messages.MessageController;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.application.MyApplication;

import options.DisplayOptions;

import progress.ProgressCallback;

import util.ResourceUtils;

import app.browser6.SearchViewState;

import selection.ItemSelectionCallback;

import settings2.AppSettings;

import spinner.StorageSelectionListener;
import spinner.StorageSpinnerController;

import savedstate.ListCallback;

import storage.StorageRoots;

import text.StringUtils;

import toolbar.StorageSpinnerAdapter;
import toolbar.ToolbarController;

import ui.decoration.DividerItemDecoration;
import ui.drawable.ListDividerDrawableFactory;

import app.player4.ColorAttributes;

/**
 * accept handles action ids, g forwards options-menu items to it, and actionMenu is built with
 * this fragment as its second argument; the preference listener is active between x and onDestroy.
 */
public final class FileViewContainerFragment extends m51 implements ItemFilter, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Passed as sortCallback to every adapter built by addFolderView.
     */
    public ProgressCallback storageHelper = new ProgressCallback(this);
    /**
     * navigateTo appends an ActionPair for each new path to the secondary list of this handler and
     * then flushes it; onResume flushes it too.
     */
    public TaskHandler pathHistory;
    public View rootView;
    public TextView emptyMessageHeader;
    public ToolbarController toolbarController;
    /**
     * Panel stack in opening order: addFolderView appends, e removes the current panel, and
     * navigateTo and onDestroy empty it after releasing every adapter.
     */
    public ArrayList recyclerViews;
    /**
     * Created in t only while still null and handed to every adapter and its ThumbnailLoader, so
     * it is kept when the view is built again.
     */
    public com.bumptech.glide.h_2 glideManager;
    public View emptyMessage;
    public MessageController messageController;
    /**
     * Loaded on the first addFolderView and reused by later panels.
     */
    public Drawable videoIcon;
    public SettingsChangeListener selectionListener;
    public TextView progressText;
    public DownloadStateReceiver downloadReceiver;
    /**
     * Set in onPause so that only a resume that follows a pause posts the delayed runnable in
     * onResume.
     */
    public boolean wasPaused;
    public Drawable imageIcon;
    /**
     * Download directory read at construction; used when no saved path exists, by the home action
     * and after a pinLockEnable change.
     */
    public String defaultPath;
    public View progressContainer;
    /**
     * Replaced on each t call; every adapter gets it as sortOptions, and its copied and cut lists
     * hold the files waiting for paste.
     */
    public DisplayOptions clipboard;
    /**
     * Action bar navigation mode read in b and put back in d.
     */
    public int savedNavigationMode;
    public FrameLayout fileListContainer;
    /**
     * Built once in n, as variant 0 or variant 1 depending on the isPhone resource.
     */
    public FileMoreActionsMenuVariant actionMenu;
    /** The progress row (progressContainer under the name the rename task uses). */
    public View progressView;
    /** The progress text (progressText under the name the paste task uses). */
    public TextView progressName;
    /** The progress row (progressContainer under the name the paste task uses). */
    public View progressBar;

    /** Opens the download directory first; pending toolbar actions wait in pathHistory. */
    public FileViewContainerFragment() {
        this.recyclerViews = new ArrayList();
        this.downloadReceiver = new DownloadStateReceiver(this);
        config.ConfigWrapper pending = new config.ConfigWrapper(this);
        pending.fragment = this;
        this.pathHistory = new TaskHandler(pending);
        this.defaultPath = AppSettings.getDownloadDirectory();
    }

    /** True while files of the top list are selected. */
    public final boolean hasSelection() {
        return recyclerViews.size() > 0 && !getCurrentAdapter().selectedItems.isEmpty();
    }

    public static final int INITIAL_POSITION = 0;

    /**
     * The adapter must be a FileListAdapter. This destroys the itemDetails of each ad holder the
     * adapter tracked and removes its taskExecutor from the A list of the object that
     * addFolderView passed that executor to through f.
     */
    public static void releaseAdapter(RecyclerView recyclerView) {
        FileListAdapter adapter = (FileListAdapter) recyclerView.getAdapter();
        for (FolderViewHolder adHolder : (HashSet<FolderViewHolder>) adapter.adHolders) {
            adHolder.itemDetails.destroy();
        }
        ((List) com.bumptech.glide.manager.a_2.a().A).remove(adapter.taskExecutor);
    }

    /**
     * Builds a FileListAdapter for folderPath, wraps it in a new RecyclerView and pushes it as the
     * visible panel. It reads rootView, emptyMessageHeader, fileListContainer, clipboard,
     * glideManager, selectionListener and messageController, so it may only run after t has set
     * all of them.
     */
    public final void addFolderView(String folderPath) {
        Activity activity = y();
        View root = rootView;
        if (imageIcon == null) {
            imageIcon = ResourceUtils.getDrawable(z(), valnonix.apps.vd.R.drawable.ic_filetype_image_with_bg_on_background);
        }
        Drawable imageDrawable = imageIcon;
        if (videoIcon == null) {
            videoIcon = ResourceUtils.getDrawable(z(), valnonix.apps.vd.R.drawable.ic_filetype_video_with_bg_on_background);
        }
        Drawable videoDrawable = videoIcon;
        SettingsChangeListener selectionListener = this.selectionListener;

        // Selection, hidden and ad holder sets start empty for each panel, so a selection never
        // carries over into a newly opened folder.
        FileListAdapter newAdapter = new FileListAdapter();
        newAdapter.listController = new TaskHandler(newAdapter);
        newAdapter.selectedItems = new HashSet<>();
        newAdapter.hiddenItems = new HashSet<>();
        newAdapter.adHolders = new HashSet<>(4);

        newAdapter.activity = activity;
        newAdapter.rootView = root;
        newAdapter.directoryPath = folderPath;
        newAdapter.headerTitle = AppInitializer.getTitle(folderPath);
        newAdapter.videoPlaceholder = imageDrawable;
        newAdapter.audioPlaceholder = videoDrawable;
        newAdapter.glideManager = glideManager;
        newAdapter.thumbnailCache = new ThumbnailLoader(activity, new SiteExtractor(3), glideManager);
        newAdapter.sortOptions = clipboard;
        newAdapter.sortCallback = storageHelper;
        newAdapter.hostFragment = selectionListener;
        newAdapter.files = new ArrayList<>();
        newAdapter.taskExecutor = new ResetTask(newAdapter);
        newAdapter.fileSource = newAdapter.createSource();

        // Paired with releaseAdapter, which removes this executor again when the panel is dropped.
        com.bumptech.glide.manager.a_2.a().f(newAdapter.taskExecutor);
        newAdapter.refreshList();
        newAdapter.setSelectionCallback(new ItemSelectionCallback(this));
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(z()).inflate(valnonix.apps.vd.R.layout.file_vc_list, null);

        // The path header is set from the new panel's headerTitle, or hidden, each time a panel is
        // pushed.
        if (AppSettings.isShowCurrentFilePath()) {
            emptyMessageHeader.setVisibility(View.VISIBLE);
            emptyMessageHeader.setText(newAdapter.headerTitle);
        } else {
            emptyMessageHeader.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(newAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(z(), LinearLayoutManager.VERTICAL, false));
        final Context dividerDrawableContext = z();
        ListDividerDrawableFactory dividerDrawableFactory = new ListDividerDrawableFactory(dividerDrawableContext);
        dividerDrawableFactory.setInsetStart(R.dimen.fileVcItemDividerStart);
        dividerDrawableFactory.setInsetEnd(R.dimen.fileVcItemDividerEnd);
        InsetDrawable dividerDrawable = dividerDrawableFactory.createDrawable();
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(dividerDrawable, true);
        recyclerView.g(dividerDecoration);
        ArrayList<RecyclerView> panels = recyclerViews;
        // Hides the panel that was on top before the push; the first panel has nothing to hide.
        if (panels.size() > 0) {
            getCurrentRecyclerView().setVisibility(View.GONE);
        }
        panels.add(recyclerView);
        fileListContainer.addView(recyclerView);
        // Empty-state views and the message area are checked again against the new top adapter.
        updateEmptyViews();
        messageController.refresh();
    }

    /**
     * Panel treated as current: addFolderView hides it before a push, and e removes it when going
     * back.
     */
    public final RecyclerView getCurrentRecyclerView() {
        return (RecyclerView) kd1.h(recyclerViews, 1);
    }

    public final FileListAdapter getCurrentAdapter() {
        return (FileListAdapter) getCurrentRecyclerView().getAdapter();
    }

    /**
     * Does nothing while the stack is empty.
     */
    public final void refreshCurrentList() {
        if (recyclerViews.size() > 0) {
            getCurrentAdapter().refreshList();
        }
    }

    /**
     * Releases every adapter and clears the stack and container, then queues an ActionPair for the
     * path in pathHistory and flushes the queue before opening folderPath as the only panel. The
     * home action, a pinLockEnable change and going up from a single panel all use it.
     */
    public final void navigateTo(String folderPath) {
        ArrayList recyclerViews = this.recyclerViews;
        Iterator iterator = recyclerViews.iterator();
        while (iterator.hasNext()) {
            RecyclerView recyclerView = (RecyclerView) iterator.next();
            releaseAdapter(recyclerView);
        }

        recyclerViews.clear();
        fileListContainer.removeAllViews();
        ActionPair actionTask = new ActionPair(this, folderPath);
        ((List) pathHistory.secondary).add(actionTask);
        pathHistory.flushPending();
        addFolderView(folderPath);
    }

    /**
     * Toggles the list and the empty message from the top adapter's item count, its files list and
     * its source size. Traced: count 3 with files present shows the list and hides the message;
     * count 0 with files present hides the list and shows the message; count 0 with no files and a
     * source size of 5 leaves both visible.
     */
    public final void updateEmptyViews() {
        FileListAdapter adapter = getCurrentAdapter();
        fileListContainer.setVisibility((adapter.getItemCount() <= 0 && (!adapter.files.isEmpty() || adapter.fileSource.getSize() <= 0)) ? View.GONE : View.VISIBLE);
        emptyMessage.setVisibility((adapter.getItemCount() != 0 && (!adapter.files.isEmpty() || adapter.fileSource.getSize() <= 0)) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final boolean accept(int actionId) {
        int moreActionsId = R.id.moreActionsMenu;
        if (actionId == moreActionsId) {
            actionMenu.show();
            return true;
        }

        if (actionId == valnonix.apps.vd.R.id.home) {
            navigateTo(defaultPath);
            return true;
        }

        FileListAdapter adapter = getCurrentAdapter();
        Activity context = adapter.activity;
        int sortId = R.id.sort;
        if (actionId == sortId) {
            AdManager.createFileSortDialog(context, new Callback(21, adapter)).show();
            return true;
        }
        DisplayOptions options = adapter.sortOptions;
        int copyId = R.id.copy;
        // Copy and cut both empty the two lists before filling one, so only the last chosen set
        // waits for paste, and the list it sits in tells which action it came from.
        if (actionId == copyId) {
            if (adapter.selectedItems.isEmpty()) {
                // With nothing selected the clipboard is left as it was.
                com.bumptech.glide.c_2.Q(context, R.string.fileViewContainerNoFilesSelectedErrorMsg);
            }
            else {
                ArrayList files = FileListAdapter.extractFiles(adapter.selectedItems);
                ((List)options.copied).clear();
                ((List)options.cut).clear();
                ((List)options.copied).addAll(files);
            }
            return true;
        }
        
        int cutId = R.id.cut;
        if (actionId == cutId) {
            if (adapter.selectedItems.isEmpty()) {
                com.bumptech.glide.c_2.Q(context, R.string.fileViewContainerNoFilesSelectedErrorMsg);
            }
            else {
                ArrayList files = FileListAdapter.extractFiles(adapter.selectedItems);
                ((List)options.copied).clear();
                ((List)options.cut).clear();
                ((List)options.cut).addAll(files);
            }
            return true;
        }
        
        int pasteId = R.id.paste;
        // Paste needs a non-empty copied or cut list, and this branch does not clear either list.
        if (actionId == pasteId) {
            if (((List)options.copied).isEmpty() && ((List)options.cut).isEmpty()) {
                com.bumptech.glide.c_2.Q(context, R.string.fileViewContainerNoFilesSelectedErrorMsg);
            }
            else {
                new BackgroundTask(adapter,0).executeOnExecutor(Executors2.SERIAL_EXECUTOR,new Void[0]);
            }
            return true;
        }
        
        int convertToAudioId = R.id.covertToAudio;
        if (actionId == convertToAudioId) {
            if (adapter.selectedItems.isEmpty()) {
                com.bumptech.glide.c_2.Q(context, R.string.fileViewContainerNoFilesSelectedErrorMsg);
            }
            else {
                // Only selected files whose extension FileTypes classes as VIDEO are passed on; if
                // none qualify, no task starts.
                ArrayList<FileInfo> videoFiles = new ArrayList<>(adapter.selectedItems.size());
                for (FileInfo fileItem : (HashSet<FileInfo>) adapter.selectedItems) {
                    String extName = FilePaths.getExtensionName(fileItem.file.getName());
                    if (FileTypes.isType(extName, FileType.VIDEO)) {
                        videoFiles.add(fileItem);
                    }
                }

                if (videoFiles.isEmpty()) {
                    com.bumptech.glide.c_2.Q(context, R.string.fileViewContainerConvertToAudioNoVideoFileSelectedErrorMsg);
                }
                else {
                    new ClearOrRefreshTask(adapter, videoFiles).executeOnExecutor(Executors2.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            }
            return true;
        }

        int mergePlayListId = R.id.mergePlayList;
        if (actionId == mergePlayListId) {
            if (adapter.selectedItems.isEmpty()) {
                com.bumptech.glide.c_2.Q(context, R.string.fileViewContainerNoFilesSelectedErrorMsg);
            }
            else {
                // Same filter pattern as convert-to-audio, keeping only entries whose isPlaylist
                // is true.
                ArrayList playListFiles = new ArrayList<>(adapter.selectedItems.size());
                for (FileInfo fileItem : (HashSet<FileInfo>) adapter.selectedItems) {
                    if (fileItem.isPlaylist()) {
                        playListFiles.add(fileItem);
                    }
                }
                if (playListFiles.isEmpty()) {
                    com.bumptech.glide.c_2.Q(context, R.string.fileViewContainerMergePlayListNoPlayListFileSelectedErrorMsg);
                }
                else {
                    new ListActionTask(adapter,playListFiles).executeOnExecutor(Executors2.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            }
            return true;
        }

        int renameId = R.id.rename;
        if (actionId == renameId) {
            if (adapter.selectedItems.isEmpty()) {
                com.bumptech.glide.c_2.Q(context, R.string.fileViewContainerNoFilesSelectedErrorMsg);
            }
            else {
                // Rename needs exactly one selected file, which the set's iterator then yields.
                if (adapter.selectedItems.size() > 1) {
                    com.bumptech.glide.c_2.Q(context, R.string.fileViewContainerToManyFilesSelectedErrorMsg);
                }
                else {
                    FileInfo file = (FileInfo) adapter.selectedItems.iterator().next();
                    AdManager.createRenameDialog(context, file, new o4_2(adapter)).show();
                }
            }
            return true;
        }

        int deleteId = R.id.delete;
        if (actionId == deleteId) {
            if (adapter.selectedItems.isEmpty()){
                com.bumptech.glide.c_2.Q(context, R.string.fileViewContainerNoFilesSelectedErrorMsg);
            }
            else {
                // The selection is copied and cleared first. The copy then goes into the hidden
                // set of the controller's secondary: a FileListAdapter's hiddenItems when kind is
                // 13, a SimpleFileListAdapter's hiddenFiles otherwise. This branch itself removes
                // nothing from storage.
                ArrayList<FileInfo> deletedFiles = new ArrayList<>(adapter.selectedItems);
                adapter.selectedItems.clear();
                TaskHandler controller=adapter.listController;
                switch(controller.kind){
                    case  13:
                        ( (FileListAdapter)controller.secondary).hiddenItems.addAll(deletedFiles);
                        controller.showSnackBar();
                        break;
                    default:
                        ((SimpleFileListAdapter)controller.secondary).hiddenFiles.addAll(deletedFiles);
                        controller.showSnackBar();
                        break;
                }
                adapter.refreshList();
            }
            return true;
        }
        
        int checkAllId = R.id.checkAll;
        if (actionId == checkAllId) {
            // Replaces the selection with every entry of files before refreshing.
            adapter.selectedItems.clear();
            adapter.selectedItems.addAll(adapter.files);
            adapter.refreshList();
            return true;
        }
        
        int unCheckAllId = R.id.unCheckAll;
        if (actionId == unCheckAllId) {
            // Skips the refresh when nothing was selected.
            if (adapter.selectedItems.size() > 0) {
                adapter.selectedItems.clear();
                adapter.refreshList();
            }
            return true;
        }

        int createFolderId = R.id.createFolder;
        if (actionId == createFolderId) {
            // The dialog works on the top panel's directoryPath. MultiDialogShowListener is
            // attached before show, so it receives the dialog, name field, layout, path and helper
            // when the dialog appears.
            String currentPath = adapter.directoryPath;
            ItemSelectionHelper selectionHelper = new ItemSelectionHelper(adapter);
            DismissAwareDialogBuilder dialogBuilder = new DismissAwareDialogBuilder(context);
            View dialogContent = LayoutInflater.from(context).inflate(valnonix.apps.vd.R.layout.dialog_create_folder, null);
            TextInputLayout nameInputLayout = (TextInputLayout) dialogContent.findViewById(valnonix.apps.vd.R.id.nameInputLayout);
            EditText folderNameEdit = (EditText) nameInputLayout.findViewById(valnonix.apps.vd.R.id.name);
            folderNameEdit.addTextChangedListener(new InputErrorWatcher(nameInputLayout, 1));
            dialogBuilder.setTitle(valnonix.apps.vd.R.string.createFolderDialogTitle);
            dialogBuilder.redrawOnDismiss = true;
            dialogBuilder.setView(dialogContent);
            dialogBuilder.setPositiveButton(valnonix.apps.vd.R.string.createButton, new DownloadSettingsClickListener(0));
            dialogBuilder.setNegativeButton(valnonix.apps.vd.R.string.cancelButton, new DialogClickListener(selectionHelper, 3));
            AppDialog folderNameDialog = dialogBuilder.create();

            MultiDialogShowListener dialogShowListener = new MultiDialogShowListener(folderNameDialog, folderNameEdit,
                    nameInputLayout, currentPath, context, selectionHelper);
            folderNameDialog.setOnShowListener(dialogShowListener);
            folderNameDialog.show();

            return true;
        }
        // Unmatched ids fall through to false.
        return false;
        
    }

    @Override
    public final void b() {
        super.b();
        y().setTitle(R.string.fileViewContainerTitle);
        savedNavigationMode = ((BaseActivity) y()).getSupportActionBar().getNavigationMode();
        toolbarController.attach();
        DownloadStateReceiver receiver = downloadReceiver;
        ColorAttributes.registerLocalReceiver(receiver, new IntentFilter("DOWNLOAD_FINISHED_IND"));
        ColorAttributes.registerLocalReceiver(receiver, new IntentFilter("DOWNLOAD_FILES_REMOVED"));
    }

    @Override
    public final void d() {
        super.d();
        ((BaseActivity) y()).getSupportActionBar().setNavigationMode(savedNavigationMode);
        toolbarController.detach();
        ColorAttributes.unregisterLocalReceiver(downloadReceiver);
    }

    @Override
    public final boolean e() {
        ArrayList list = recyclerViews;
        if (list.size() < 2) {
            String directoryPath = getCurrentAdapter().directoryPath;
            // Nothing to go back to at the root folder
            if (directoryPath.equals(FilePaths.SEPARATOR)) {
                return false;
            }
        }

        if (list.size() >= 2) {
            if (list.size() > 0) {
                RecyclerView currentRecyclerView = getCurrentRecyclerView();
                list.remove(currentRecyclerView);
                releaseAdapter(currentRecyclerView);
                fileListContainer.removeView(currentRecyclerView);
            }

            if (list.size() > 0) {
                refreshCurrentList();
                getCurrentRecyclerView().setVisibility(View.VISIBLE);
                updateEmptyViews();
            }
            messageController.refresh();
        } else if (!getCurrentAdapter().directoryPath.equals(FilePaths.SEPARATOR)) {
            navigateTo(FilePaths.getParent(getCurrentAdapter().directoryPath));
        }

        return true;
    }

    @Override
    public final boolean g(MenuItem menuItem) {
        accept(menuItem.getItemId());
        return true;
    }

    @Override
    public final boolean n(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(valnonix.apps.vd.R.menu.file_vc_actions, menu);
        if (actionMenu == null) {
            Context context = z();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            
            Resources resources = context.getResources();
            boolean isPhone = resources.getBoolean(valnonix.apps.vd.R.bool.isPhone);
            if (isPhone) {
                actionMenu = new FileMoreActionsMenuVariant((MaterialToolbar) ((MasterActivity)((ActivityHost)y())).toolbarHolder.toolbar, this,0);
            }
            else
                actionMenu = new FileMoreActionsMenuVariant((MaterialToolbar) ((MasterActivity)((ActivityHost)y())).toolbarHolder.toolbar,this,1);
        }
        else {
            PopupWindow popupWindow = actionMenu.popupWindow;
            if(popupWindow!=null){
                popupWindow.getContentView();
            }
        }

        StringUtils.tintMenuIcons(vq1.j(valnonix.apps.vd.R.attr.libCommonIconColorOnSurface, z(), "i"), menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ArrayList list = recyclerViews;
        Iterator iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                list.clear();
                MyApplication.getInstance().getClass();
                BrowserUtils.preferences.unregisterOnSharedPreferenceChangeListener(this);
                return;
            }
            RecyclerView recyclerView = (RecyclerView) iterator.next();
            releaseAdapter(recyclerView);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        pathHistory.flushPending();
        messageController.refresh();
        if (wasPaused) {
            new Handler(android.os.Looper.getMainLooper()).postDelayed(new androidx.activity.b_2(29, this), 0L);
            wasPaused = false;
        }
        AnalyticsHelper.scheduleDebouncedEvent("files");
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Null keys are ignored; a pinLockEnable change throws away the whole panel stack and
        // reopens defaultPath.
        if (str != null && str.equals("pinLockEnable")) {
            navigateTo(defaultPath);
        }
    }

    @Override
    public final View p() {
        return rootView;
    }

    @Override
    public final View t(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ListCallback pathStore = ListCallback.getInstance();
        String currentPath;
        if (pathStore.contains("FILE_VC_CURRENT_PATH")) {
            currentPath = (String) pathStore.get("FILE_VC_CURRENT_PATH");
        } else {
            currentPath = defaultPath;
        }
        View view = layoutInflater.inflate(valnonix.apps.vd.R.layout.file_vc, viewGroup, false);
        clipboard = new DisplayOptions();
        selectionListener = new SettingsChangeListener(this);
        if (glideManager == null) {
            glideManager = new com.bumptech.glide.h_2();
        }
        rootView = view;
        fileListContainer = (FrameLayout) view.findViewById(valnonix.apps.vd.R.id.fileListContainer);
        emptyMessage = view.findViewById(valnonix.apps.vd.R.id.fileEmptyMsg);
        emptyMessageHeader = (TextView) view.findViewById(valnonix.apps.vd.R.id.fileEmptyMsgHeader);
        progressContainer = view.findViewById(valnonix.apps.vd.R.id.fileProgressContainer);
        progressText = (TextView) progressContainer.findViewById(valnonix.apps.vd.R.id.fileProgressText);
        progressView = progressContainer;
        progressName = progressText;
        progressBar = progressContainer;

        ToolbarController toolbarController;

        StorageRoots storageHelper1 = (StorageRoots) AppComponents.getInstance().storage;
        boolean isMultiStorage = storageHelper1.rootCandidates.size()>1;
        if (isMultiStorage) {
            b_2 supportActionBar = ((BaseActivity) y()).getSupportActionBar();
            SearchViewState toolbarHolder = ((MasterActivity)((ActivityHost) y())).toolbarHolder;
            listcallback.ListCallback spinnerListener = new listcallback.ListCallback(this);
            ToolbarController fileContainerToolbarController = new StorageSpinnerController();
            StorageSpinnerController spinnerController = (StorageSpinnerController)fileContainerToolbarController;
            spinnerController.actionBar = supportActionBar;
            spinnerController.toolbarHolder = toolbarHolder;
            spinnerController.listener = spinnerListener;
            ArrayList rootCandidates = ((StorageRoots) AppComponents.getInstance().storage).rootCandidates;
            StorageRoots storageRoots = (StorageRoots)AppComponents.getInstance().storage;
            // The spinner starts on the root that holds currentPath; a result missing from the
            // list gives -1 from indexOf and falls back to 0. Example: roots [A, B] with a path
            // under B select index 1.
            String storage = storageRoots.findRootFor(currentPath,storageRoots.rootCandidates);
            int selectedIndex = rootCandidates.indexOf(storage);
            spinnerController.selectedIndex = selectedIndex == -1 ? 0 : selectedIndex;

            Spinner storageSpinner = (Spinner) LayoutInflater.
                    from(((MaterialToolbar)spinnerController.toolbarHolder.toolbar).getContext())
                    .inflate(valnonix.apps.vd.R.layout.storage_list,null);
            spinnerController.spinner = storageSpinner;
            StorageSpinnerAdapter storageSpinnerAdapter = new StorageSpinnerAdapter();
            storageSpinnerAdapter.callback = new Callback(27,fileContainerToolbarController);
            storageSpinnerAdapter.items =((StorageRoots)AppComponents.getInstance().storage).rootCandidates;
            int storageNamesSize = storageSpinnerAdapter.items.size();
            // labels is filled in the same order as items, one name per root, so spinner positions
            // match rootCandidates.
            ArrayList storageNames = new ArrayList<>(storageNamesSize);
            storageSpinnerAdapter.labels = storageNames;
            for( String storageName:(ArrayList<String>)storageSpinnerAdapter.items){
                storageNames.add(AppComponents.getInstance().getStorageName(storageName));
            }
            storageSpinner.setAdapter(storageSpinnerAdapter);
            ((Spinner)spinnerController.spinner).setOnItemSelectedListener(new StorageSelectionListener(spinnerController));
            ((Spinner)spinnerController.spinner).setSelection(spinnerController.selectedIndex);
            toolbarController = fileContainerToolbarController;
        }

        else {
            toolbarController = ToolbarController.NONE;
        }
        this.toolbarController = toolbarController;
        o4_2 callback = new o4_2(this);
        FrameLayout messageContainer = (FrameLayout) rootView.findViewById(valnonix.apps.vd.R.id.messageContainer);
        // messageController must exist before addFolderView, which calls its refresh.
        messageController = new MessageController(callback, messageContainer);
 
        // The first panel is opened last because addFolderView reads every view and field set
        // above.
        addFolderView(currentPath);
        ListCallback.getInstance().setIfAbsent("i", DefaultValues.DEFAULT_VALUE);
        return rootView;
    }

    @Override
    public final void w(Bundle bundle) {
        ListCallback.getInstance().put(getCurrentAdapter().directoryPath, "FILE_VC_CURRENT_PATH");
    }

    @Override
    public final void x(Bundle bundle) {
        super.x(bundle);
        MyApplication.getInstance().getClass();

        BrowserUtils.preferences.registerOnSharedPreferenceChangeListener(this);
    }
}
