/*
 * Adds the state a batch delete needs to ItemRemovalTask: the files to remove, the adapter whose
 * list they leave, and an int giving the adapter's kind.
 */
package batch;

import java.util.ArrayList;

import recycler.ItemAdapter;

/**
 * Deletes listed files in the background and then drops them from their list
 * (media.playback.ItemRemovalTask): files are the FileInfo items, adapter and adapterType (0 a
 * FileListAdapter, 1 a SimpleFileListAdapter) the list.
 */
public abstract class BatchFileTask extends media.playback.ItemRemovalTask {
    public ArrayList files;
    public ItemAdapter adapter;
    public int adapterType;
}
