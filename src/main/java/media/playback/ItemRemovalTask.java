/*
 * Deletes a list of file entries on a background thread and then drops them from the adapter that
 * showed them. doInBackground runs processItems, which deletes directory entries before the other
 * entries, and returns any exception instead of throwing it. onPostExecute then evicts the
 * image-loader cache for the removed files and removes them from the adapter's list. The items
 * field must be set before the task runs, and the task must be a ListLoadTask, because
 * onPostExecute casts itself to read the adapter and its type.
 */
package media.playback;

import app.logging.BrowserUtils;

import android.os.AsyncTask;

import app.filelist.FileListAdapter;
import app.filelist.ListLoadTask;
import app.filelist.SimpleFileListAdapter;

import filetransfer.FileDeleter;

import com.bumptech.glide.h_2;

import app.download.util.DownloadUtils;

import recycler.ItemAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import fileinfo.FileInfo;

import valnonix.apps.vd.application.MyApplication;

import media.Downloads;

public abstract class ItemRemovalTask extends AsyncTask {
    public List items;

    /**
     * For each entry, deletes the file on disk and then removes its absolute path from the
     * application's download component.
     */
    public static void deleteFiles(final ArrayList list) {
        final Downloads downloads = MyApplication.getInstance().getComponent();
        for (final FileInfo item : (ArrayList<FileInfo>) list) {
            new FileDeleter(item.file).delete();
            File file = item.file;
            downloads.removeFile(file.getAbsolutePath());
        }
    }

    public final void processItems() {
        final List list = items;
        // Both lists are sized to the full count because either one could hold every entry.
        final ArrayList directoryItems = new ArrayList(list.size());
        final ArrayList otherItems = new ArrayList(list.size());
        final Iterator<FileInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            final FileInfo fileInfo = iterator.next();
            if (fileInfo.isDirectory()) {
                directoryItems.add(fileInfo);
            } else {
                otherItems.add(fileInfo);
            }
        }

        // Directories are deleted as a group before plain files.
        deleteFiles(directoryItems);
        deleteFiles(otherItems);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // The caught exception, or null on success, is the task result. onPostExecute updates the
        // adapter either way.
        Exception error;
        try {
            processItems();
            error = null;
        } catch (Exception e) {
            error = e;
            BrowserUtils.logThrowable(e);
        }
        return error;
    }

    @Override
    public final void onPostExecute(Object result) {
        ListLoadTask task = (ListLoadTask) this;
        Collection removed = items;
        int adapterType = task.adapterType;
        ItemAdapter adapter = task.adapter;
        // Type 0 means the adapter is a FileListAdapter. Every other value is cast to
        // SimpleFileListAdapter, so a new adapter type needs its own case.
        switch (adapterType) {
            case 0:
                {
                    FileListAdapter fileListAdapter = (FileListAdapter) adapter;
                    DownloadUtils.evictCacheFiles(fileListAdapter.glideManager, FileListAdapter.extractFiles(removed));
                    fileListAdapter.files.removeAll(removed);
                    break;
                }
            default:
                {
                    SimpleFileListAdapter simpleAdapter = (SimpleFileListAdapter) adapter;
                    h_2 imageLoader = simpleAdapter.glideManager;
                    // Collects the File of each removed item to pass to onFilesDeleted, as
                    // FileListAdapter.extractFiles does in the other branch.
                    ArrayList files = new ArrayList<>(removed.size());
                    for (FileInfo item : (Collection<FileInfo>) removed) {
                        files.add(item.file);
                    }
                    DownloadUtils.evictCacheFiles(imageLoader, files);
                    simpleAdapter.files.removeAll(removed);
                    break;
                }
        }
    }
}
