/*
 * Shows the files of one directory in a RecyclerView, with an optional header row and ad rows.
 * loadFiles reads and sorts the directory. updateFiles drops dot-named files when the hidden-files
 * preference is off, drops anything in hiddenItems, stores the result in files and trims the
 * selection. refreshList runs that load on a background executor on Android R and later, and
 * inline on older versions. Rows are read from fileSource, shifted by one when the current-path
 * header is on. rename renames a file on disk and then reloads the list.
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
import fileinfo.FileInfo;
import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import sorting.FileListSorter;
import display.DisplayOptions;
import progress.ProgressCallback;
import selection.ItemSelectionCallback;
import settings2.AppSettings;
import settings2.HostFragment;
import keys.KeyCodeMapper;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import valnonix.apps.vd.R;

public final class FileListAdapter extends h4.j0_2 implements app.settings.RenameTarget
{
    /**
     * View-type codes returned by getItemViewType and compared against each holder's viewType when
     * binding and recycling.
     */
    public static final int           TYPE_HEADER               = 0;
    private static final int          TYPE_ITEM                 = 1;
    private static final int          TYPE_AD                   = 2;
    public Drawable                   videoPlaceholder;
    public Drawable                   audioPlaceholder;
    public com.bumptech.glide.h_2 glideManager;
    public ThumbnailLoader            thumbnailCache;
    /**
     * Ad holders recorded in onBindViewHolder; updateFiles empties it before every full rebind.
     */
    public HashSet                    adHolders;
    public Activity                   activity;
    public String                     directoryPath;
    public String                     headerTitle;       // text shown in the list header
    public TaskHandler listController;
    public HostFragment hostFragment;
    /**
     * Files whose checkbox is ticked. Binding reads it to set each checkbox, updateFiles replaces
     * it with the entries still present in files, and rename empties it.
     */
    public HashSet<FileInfo>          selectedItems;
    /**
     * Entries here are dropped by updateFiles whatever the hidden-files preference says; the
     * delete action in MoreActionsMenu adds to this set.
     */
    public HashSet<FileInfo>          hiddenItems;       // files hidden from the list

    public ArrayList<FileInfo>        files;             // file items. file header is not included
    public View                       rootView;

    public options.DisplayOptions     sortOptions;
    public ResetTask taskExecutor;
    public ItemList                   fileSource;
    public ProgressCallback sortCallback;
    public ItemSelectionCallback selectionCallback;
    /** {@inheritDoc} */
    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType)
    {
        // An ad holder starts loading its banner as soon as it is created, before any bind.
        if (viewType == TYPE_AD) {
            var view = KeyCodeMapper.inflate(parent, R.layout.file_vc_list_item_ad, parent, false);
            var holder = new FolderViewHolder(view);
            holder.itemDetails = new FileNativeBannerAds(((ViewGroup)view));
            holder.itemDetails.load();
            return holder;
        } else if (viewType == TYPE_HEADER) {
            var view = KeyCodeMapper.inflate(parent, R.layout.file_vc_list_header, parent, false);
            var holder = new TitleViewHolder(view);
            // The header layout's root view is itself the TextView, so the inflated view is cast
            // directly.
            holder.title = (TextView) view;
            return holder;
        }
        else {
            var view = KeyCodeMapper.inflate(parent, R.layout.file_vc_list_item, parent, false);
            // File rows receive this adapter and the thumbnail cache so that they can start their
            // own thumbnail loads.
            return new FileViewHolder(this, view, thumbnailCache);
        }
    }

    @Override
    public final int getItemCount()
    {
        // One extra row is added when the current-path header is on; for example, 5 source items
        // give 6 rows.
        return fileSource.getSize() + (AppSettings.isShowCurrentFilePath() ? 1:0);
    }

    @Override
    public final int getItemViewType(int position)
    {
        // The ad test runs before the header test and uses the shifted index. With the header on,
        // position 0 is first tested as source index -1, and position 3 maps to source index 2.
        if (fileSource.isItemSelected(position - (AppSettings.isShowCurrentFilePath() ? 1 : 0)))  // subtract 1 if header is included
            return TYPE_AD;
        else if (position == 0 && AppSettings.isShowCurrentFilePath())
            return TYPE_HEADER;
        else
            return TYPE_ITEM;
    }

    /** {@inheritDoc} */
    @Override
    public final void onBindViewHolder(final ItemViewHolder holder_, int position)
    {
        switch (holder_.viewType) {
            case TYPE_ITEM:
                final FileViewHolder holder  = (FileViewHolder) holder_;
                position -= (AppSettings.isShowCurrentFilePath() ? 1 : 0);  // subtract 1 if header is included
                // After the shift, position indexes fileSource, not the files list.
                final FileInfo    fileInfo   = (FileInfo) fileSource.getItem(position);
                final String      extension  = FilePaths.getExtensionName(fileInfo.file.getName());
                final File        file       = fileInfo.file;

                // The playlist test comes before the directory test. The playlist path is used as
                // a folder: if it holds video_segments, its thumbnail.png is loaded with the audio
                // placeholder as fallback; otherwise the row shows the audio icon.
                if (fileInfo.isPlaylist()) {
                    String files = file.getAbsolutePath();
                    final String mpdName = SegmentFiles.mpdPlaylistName;
                    if (new File(files,"video_segments").exists()) {
                        files = (new File(files, "thumbnail.png")).getAbsolutePath();
                        holder.loadThumbnail(new File(files), audioPlaceholder);
                    } else {
                        holder.fileTypeImage.setImageResource(R.drawable.ic_filetype_audio_with_bg_on_background);
                    }
                } else if (fileInfo.isDirectory()) {
                    holder.fileTypeImage.setImageResource(R.drawable.ic_filetype_folder_with_bg);
                }
                else {
                    // Other files are handled by extension. Video and image files start a
                    // thumbnail load, and images fall back to the audio placeholder. Audio and
                    // unknown types get a fixed icon.
                    switch (FileTypes.fromExtension(extension)) {
                        case VIDEO:
                            holder.loadThumbnail(file, videoPlaceholder);
                            break;
                        case AUDIO:
                            holder.fileTypeImage.setImageResource(R.drawable.ic_filetype_audio_with_bg_on_background);
                            break;
                        case IMAGE:
                            holder.loadThumbnail(file, audioPlaceholder);
                            break;
                        default:
                            holder.fileTypeImage.setImageResource(R.drawable.ic_filetype_text_with_bg_on_background);
                            break;
                    }
                }
                String fileName  = AppInitializer.displayName(file.getName());
                holder.fileName.setText(fileName);
                // The date uses the first configured locale and shows day, abbreviated month and
                // four-digit year. A new formatter is built on every bind.
                Locale             appLocale = AppInitializer.getLocales(activity.getResources().getConfiguration()).locales.get(0);
                DateFormat         dateFormat = new SimpleDateFormat("dd MMM yyyy", appLocale);
                String             date ;
                date = dateFormat.format(fileInfo.getTimestamp());
                holder.fileDate.setText(date);
                // The FileInfo is stored as the tag of both the checkbox and the row, so code
                // holding only the view can recover the file.
                holder.fileMarkCheckBox.setTag(fileInfo);
                holder.fileMarkCheckBox.setChecked(selectedItems.contains(fileInfo));
                holder.itemView.setTag(fileInfo);
                break;
            case TYPE_HEADER:
                final TitleViewHolder holder1   = (TitleViewHolder) holder_;
                holder1.title.setText(headerTitle);
                break;
            default:
                // Any view type that is neither item nor header is treated as an ad and recorded.
                adHolders.add((FolderViewHolder)holder_);
                break;
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void onViewRecycled(ItemViewHolder vh)
    {
        // Clearing the image and cancelling the pending thumbnail task stops work started for the
        // previous file on a holder that is about to be reused.
        if (vh.viewType == TYPE_ITEM) {
            FileViewHolder holder_ = (FileViewHolder) vh;
            holder_.fileTypeImage.setImageDrawable(null);
            if (holder_.thumbnailTask != null) {
                holder_.thumbnailTask.cancel(true);
                holder_.thumbnailTask = null;
            }
        }
    }

    /**
     * load file from disk into list
     *
     * @return sorted file list
     */
    public final ArrayList<FileInfo> loadFiles()
    {
        // Runs on the calling thread. Each File is wrapped through BrowserUtils.openFileInfo, and
        // the whole list is sorted by FileListSorter; an empty listing yields an empty list.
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
     * Result has the same size and iteration order as the input collection.
     */
    public static ArrayList<File> extractFiles(Collection<FileInfo> files)
    {
        ArrayList<File> filtered = new ArrayList<>(files.size());
        for (FileInfo fileInfo : files) {
            filtered.add(fileInfo.file);
        }
        return filtered;
    }

    /**
     * Wraps this adapter in a ProgressCallback; which of two sources is returned depends on a
     * boolean read at call time.
     */
    public final ItemList createSource()
    {
        var callback = new ProgressCallback(27, this);
        if (com.bumptech.glide.manager.a_2.a().c)
            return com.bumptech.glide.c_2.l(8,10,14,  callback);
        else
            return new ProgressCallback(17, callback);
    }

    /**
     * Filters in two passes: first by a leading dot in the display name, only when
     * fileShowHiddenFiles is false, then by hiddenItems. For example, .nomedia, a.mp4 and b.mp4,
     * with b.mp4 in hiddenItems and the preference off, leave only a.mp4.
     */
    public final void updateFiles(List<FileInfo> cachedFiles) {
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
            if (!hiddenItems.contains(fileInfo))
                temp.add(fileInfo);
        }
        cachedFiles  = temp;
        // The cast holds because cachedFiles was just reassigned to a new ArrayList.
        files = (ArrayList<FileInfo>) cachedFiles;

        // Keep only selected items that are still listed
        HashSet<FileInfo> temp2 = new HashSet<>(selectedItems.size());
        for (FileInfo fileInfo : selectedItems) {
            if (files.contains(fileInfo))
                temp2.add(fileInfo);
        }
        // selectedItems is replaced by a new set rather than trimmed in place.
        selectedItems = temp2;
        // Ad holders are forgotten before the full rebind; those that get bound again are added
        // back.
        adHolders.clear();
        notifyDataSetChanged();
    }

    public final void refreshList()
    {
        // From Android R on, the load runs through AsyncLoader on ThreadPools.fileLoader. On older
        // versions the directory is read and the list is updated on the calling thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            new AsyncLoader(this).executeOnExecutor(ThreadPools.fileLoader, new Void[0]);
        else
            updateFiles(loadFiles());
    }


    public final void setSelectionCallback(ItemSelectionCallback callback)
    {
        selectionCallback = callback;
    }

    /** Tells the screen that the selection was dropped. */
    public final void onSelectionCleared()
    {
        // Without a registered callback the notice is simply dropped.
        if (selectionCallback != null) {
            selectionCallback.onSelectionCleared();
        }
    }

    /**
     * Renames a listed file in its folder; an empty or path-like name is refused. The downloads
     * record and the thumbnail cache follow the new name, and the list is reloaded.
     */
    @Override
    public final void rename(String name, FileInfo fileInfo) throws java.io.IOException, app.errors.RenameException
    {
        // A null name counts as empty, and names are trimmed, so " clip.mp4 " becomes clip.mp4. An
        // empty name or one containing a slash raises RenameException before the disk is touched.
        String trimmed = name == null ? "" : name.trim();
        if (trimmed.isEmpty() || trimmed.contains("/")) {
            throw new app.errors.RenameException("Invalid file name: " + name);
        }
        // The new file stays in the same parent directory.
        File newFile = new File(fileInfo.file.getParentFile(), trimmed);
        // A false result from renameTo becomes an IOException, and none of the later steps run.
        if (!fileInfo.file.renameTo(newFile)) {
            throw new java.io.IOException("Can't rename, unknown file error");
        }
        // The application component is told about the move only after the disk rename has
        // succeeded.
        valnonix.apps.vd.application.MyApplication.getInstance().getComponent().onFileRenamed(fileInfo.file, newFile);
        if (glideManager != null) {
            // The cache entry is moved only when a glideManager is set.
            app.download.util.DownloadUtils.moveCacheEntry(glideManager, fileInfo.file, newFile);
        }
        // The selection is emptied before the list is reloaded.
        selectedItems.clear();
        refreshList();
    }
}
