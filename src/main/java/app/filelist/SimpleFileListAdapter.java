/*
 * Lists the files of one directory with a more-actions button on each row, a two-state selection
 * mode and a text filter. loadFiles reads and sorts the directory. updateFiles drops dot-named
 * files when hidden files are off and drops hiddenFiles, then hands the list to listModel and
 * applies the stored query again. refreshList loads in the background on Android R and later. Rows
 * come from fileSource, with the optional header shift. boundHolders lets clearSelection and
 * updateSelectionState restyle rows already on screen without a rebind.
 */
package app.filelist;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.banner.FileNativeBannerAds;
import app.download.adapter.ResetTask;
import app.download6.SegmentFiles;
import app.logging.BrowserUtils;
import app.media.files.FilePaths;
import app.media.files.FileTypes;
import app.source.ItemList;
import app.tasks.TaskHandler;
import app.thumbnail.ThumbnailLoader;
import appinit.AppInitializer;
import threads.ThreadPools;
import downloadui.DownloadTask;
import fileinfo.FileInfo;
import listcallback.ListCallback;
import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import sorting.FileListSorter;
import display.DisplayOptions;
import progress.ProgressCallback;
import settings2.AppSettings;
import settings2.HostFragment;
import flags.BitFlags;
import keys.KeyCodeMapper;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import valnonix.apps.vd.R;

public final class SimpleFileListAdapter extends h4.j0_2
{
    private static final int                           TYPE_HEADER     = 0;
    private static final int                           TYPE_ITEM       = 1;
    private static final int                           TYPE_AD         = 2;
    /**
     * Uses FileListAdapter's simple name, so the two adapters log under the same tag.
     */
    public static final  String                        TAG             = FileListAdapter.class.getSimpleName();
    public Activity                                    activity;

    public  Drawable                        videoPlaceholder;
    public  Drawable                        audioPlaceholder;
    public com.bumptech.glide.h_2                   glideManager;

    public ThumbnailLoader                             thumbnailCache;
    public View fileActionContainer;

    /**
     * Read through BitFlags.ordinal: ordinal 0 shows the more-actions buttons, and ordinal 1 shows
     * the checkboxes.
     */
    public  int selectionMode;
    public    HashSet<FileInfo>               selectedFiles;      // files selected by user
    public    HashSet<FileInfo>               hiddenFiles;        // files hidden from the list
    /**
     * Holds the source list, the filtered target list and the last query in extra; visibleFiles is
     * read from target after each filter.
     */
    public    DownloadTask listModel;
    public    List<FileInfo>                   visibleFiles;
    public    ArrayList<FileInfo> files;


    public  DisplayOptions            displayOptions;
    public ResetTask taskExecutor;
    public ItemList                   fileSource;
    public ListCallback sortCallback;
    public TaskHandler controller;
    public HostFragment       hostFragment;


    public    String                                   directoryPath;
    public    String                                   headerTitle;
    /**
     * File holders bound since the last full refresh. Recycling does not remove entries; only
     * updateFiles and applyFilter clear the set.
     */
    public HashSet<SimpleFileItemViewHolder> boundHolders;
    public HashSet<SimpleAdViewHolder> adHolders;
    public View rootView;
    /** The view the deleted-files snackbar shows over. */
    public View emptyView;

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType)
    {
        ItemViewHolder holder;
        if (viewType == TYPE_AD) {
            var view = KeyCodeMapper.inflate(parent, R.layout.file_vc_list_item_ad, parent, false);
            holder = new SimpleAdViewHolder(view);
            ((SimpleAdViewHolder)holder).adHelper = new FileNativeBannerAds(((ViewGroup)view));
            ((SimpleAdViewHolder)holder).adHelper.load();
        }
        else if (viewType == TYPE_HEADER) {
            var view = KeyCodeMapper.inflate(parent, R.layout.file_vc_list_header, parent, false);
            holder = new SimpleHeaderViewHolder(view);
            ((SimpleHeaderViewHolder)holder).titleView = (TextView) view;
        }
        else {
            // Simple rows use their own layout, which includes the more-actions button.
            var view = KeyCodeMapper.inflate(parent, R.layout.file_vc_list_simple_item, parent, false);
            holder = new SimpleFileItemViewHolder(this, view, thumbnailCache);
        }
        return (holder);
    }

    /** {@inheritDoc} */
    @Override
    public final void onBindViewHolder(ItemViewHolder holder_, int position)
    {
        switch (holder_.viewType) {
            case TYPE_ITEM:
                var holder  = (SimpleFileItemViewHolder) holder_;
                    position -= (AppSettings.isShowCurrentFilePath() ? 1 : 0);  // subtract 1 if header is included
                final FileInfo fileInfo   = (FileInfo) fileSource.getItem(position);
                final String extension  = FilePaths.getExtensionName(fileInfo.file.getName());
                final File        file       = fileInfo.file;

                if (fileInfo.isPlaylist()) {
                    String files = file.getAbsolutePath();
                    final String mpdName = SegmentFiles.mpdPlaylistName;
                    if (new File(files,"video_segments").exists()) {
                        files = (new File(files, "thumbnail.png")).getAbsolutePath();
                        holder.loadThumbnail(new File(files), audioPlaceholder);
                    } else {
                        holder.thumbnailView.setImageResource(R.drawable.ic_filetype_audio_with_bg_on_background);
                    }
                } else if (fileInfo.isDirectory()) {
                    holder.thumbnailView.setImageResource(R.drawable.ic_filetype_folder_with_bg);
                }
                else {
                    switch (FileTypes.fromExtension(extension)) {
                        case VIDEO:
                            holder.loadThumbnail(file, videoPlaceholder);
                            break;
                        case AUDIO:
                            holder.thumbnailView.setImageResource(R.drawable.ic_filetype_audio_with_bg_on_background);
                            break;
                        case IMAGE:
                            holder.loadThumbnail(file, audioPlaceholder);
                            break;
                        default:
                            holder.thumbnailView.setImageResource(R.drawable.ic_filetype_text_with_bg_on_background);
                            break;
                    }
                }
                String fileName  = AppInitializer.displayName(file.getName());
                holder.nameView.setText(fileName);
                Locale appLocale = AppInitializer.getLocales(activity.getResources().getConfiguration()).locales.get(0);
                DateFormat         dateFormat = new SimpleDateFormat("dd MMM yyyy", appLocale);
                String             date ;
                date = dateFormat.format(fileInfo.getTimestamp());
                holder.dateView.setText(date);
                holder.markCheckBox.setTag(fileInfo);
                // The checkbox first mirrors selectedFiles; updateSelectionState then unticks it
                // when the mode's ordinal is 0.
                holder.markCheckBox.setChecked(selectedFiles.contains(fileInfo));
                // The more-actions button also carries the FileInfo, because MoreActionsMenu reads
                // the file from its anchor's tag.
                holder.moreActionsButton.setTag(fileInfo);
                holder.itemView.setTag(fileInfo);
                boundHolders.add(holder);
                updateSelectionState(holder);
                break;
            case TYPE_HEADER:
                var holder1   = (SimpleHeaderViewHolder) holder_;
                holder1.titleView.setText(headerTitle);
                break;
            default:
                adHolders.add((SimpleAdViewHolder)holder_);
                break;
        }
    }

    @Override
    public final int getItemCount()
    {
        return fileSource.getSize() + (AppSettings.isShowCurrentFilePath() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position)
    {
        // As in the header layout: with the header on, position 0 is first tested as source index
        // -1 before it can be reported as the header.
        if (fileSource.isItemSelected(position - (AppSettings.isShowCurrentFilePath() ? 1 : 0)))  // subtract 1 if header is included
            return TYPE_AD;
        else if (position == 0 && AppSettings.isShowCurrentFilePath())
            return TYPE_HEADER;
        else
            return TYPE_ITEM;
    }


    /** {@inheritDoc} */
    @Override
    public final void onViewRecycled(ItemViewHolder vh)
    {
        if (vh.viewType == TYPE_ITEM) {
            SimpleFileItemViewHolder holder_ = (SimpleFileItemViewHolder) vh;
            // Clearing the image and cancelling the pending task stops work started for the
            // previous file on this reused holder.
            holder_.thumbnailView.setImageDrawable(null);
            if (holder_.thumbnailTask != null) {
                holder_.thumbnailTask.cancel(true);
                holder_.thumbnailTask = null;
            }
        }
    }

    /**
     * Empties the selection, sets selectionMode to 1 and applies it to every tracked holder
     * without a rebind. The options menu is then invalidated so that it is rebuilt.
     */
    public final void clearSelection()
    {
        // remove all selections
        selectedFiles.clear();
        selectionMode = 1;
        for (SimpleFileItemViewHolder holder : boundHolders) {
            updateSelectionState(holder);
        }
        activity.invalidateOptionsMenu();
    }

    /**
     * load file from disk into list
     *
     * @return sorted file list
     */
    public final ArrayList<FileInfo> loadFiles()
    {
        List<File>         fileList    = FilePaths.listFiles(directoryPath);
        ArrayList<FileInfo> cachedFiles = new ArrayList<>(fileList.size());
        for (File file : fileList) {
            FileInfo f = BrowserUtils.openFileInfo(file);
            cachedFiles.add(f);
        }
        FileListSorter.sort(cachedFiles);
        return cachedFiles;
    }

    /**
     * Wraps this adapter in a ListCallback; which of two sources is returned depends on a boolean
     * read at call time.
     */
    public final ItemList createSource()
    {
        var callback = new ListCallback(25, this);
        if (com.bumptech.glide.manager.a_2.a().c)
            return com.bumptech.glide.c_2.l(7,9,12,  callback);
        else
            return new ProgressCallback(17, callback);
    }

    public final void updateFiles(List<FileInfo> cachedFiles)
    {
        // The first pass filters on a leading dot in the display name and runs only when
        // fileShowHiddenFiles is false; the second pass removes hiddenFiles.
        if (!AppSettings.preferences.getBoolean("fileShowHiddenFiles", AppSettings.showHiddenFilesDefault)) {
            ArrayList<FileInfo> filtered = new ArrayList<>(cachedFiles.size());
            for (FileInfo fileInfo : cachedFiles) {
                String s = FilePaths.getFileName(AppInitializer.displayName(fileInfo.file.getName()));
                if (s.startsWith("."))
                    continue;
                filtered.add(fileInfo);
            }
            cachedFiles = filtered;
        }
        ArrayList<FileInfo> temp = new ArrayList<>(cachedFiles.size());
        for (FileInfo fileInfo : cachedFiles) {
            if (!hiddenFiles.contains(fileInfo))
                temp.add(fileInfo);
        }
        cachedFiles  = temp;
        // The previous query is saved and extra is reset before filterList, with the new list as
        // both source and target, so the old query is applied to the freshly loaded files.
        String mQuery = (String) listModel.extra;
        listModel.source = cachedFiles;
        listModel.target = cachedFiles;
        listModel.extra = "";
        listModel.filterList(mQuery);
        // The cast holds because cachedFiles was just reassigned to a new ArrayList.
        files = (ArrayList<FileInfo>) cachedFiles;
        visibleFiles= (List) listModel.target;
        // Holder sets are emptied before the full rebind, which adds back those that are bound
        // again.
        boundHolders.clear();
        adHolders.clear();
        notifyDataSetChanged();
    }

    public final void refreshList()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            new AsyncLoader(this).executeOnExecutor(ThreadPools.fileLoader, new Void[0]);
        else
            updateFiles(loadFiles());
    }

    public final void updateSelectionState(SimpleFileItemViewHolder holder)
    {
        // Ordinal 0 shows the more-actions button and hides and unticks the checkbox. Ordinal 1
        // does the reverse and keeps the checkbox state. Any other value leaves the views
        // unchanged.
        switch (BitFlags.ordinal(selectionMode)) {
            case 0:
                holder.moreActionsButton.setVisibility(View.VISIBLE);
                holder.markCheckBox.setVisibility(View.GONE);
                holder.markCheckBox.setChecked(false);
                break;
            case 1:
                holder.moreActionsButton.setVisibility(View.GONE);
                holder.markCheckBox.setVisibility(View.VISIBLE);
                break;
        }
    }

    /** Registers an observer of the list's changes. */
    public final void j(RecyclerView.AdapterDataObserver observer)
    {
        registerAdapterDataObserver(observer);
    }

    /** Leaves the delete-sweep selection (clearSelection). */
    public final void exitSelectionMode()
    {
        // Same as clearSelection, which switches every tracked row to checkboxes.
        clearSelection();
    }

    /** Shows only the files whose names contain the query (case ignored). */
    public final void applyFilter(String query)
    {
        // Filters inside listModel without reading the disk again; visibleFiles then points at the
        // filtered target and every row is rebound.
        listModel.filterList(query);
        visibleFiles = (List) listModel.target;
        boundHolders.clear();
        adHolders.clear();
        notifyDataSetChanged();
    }
}
