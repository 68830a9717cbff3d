/*
 * Rebuilds one list adapter's data when a change is reported. Each constructor records the
 * adapter's type as mode, and run() casts target back to that type, creates a fresh source, clears
 * the cached holders and calls notifyDataSetChanged. The two-argument constructor needs a mode
 * that matches the adapter, or run() throws ClassCastException.
 */
package app.download.adapter;

import app.ads.banner.ChangeListener;
import app.filelist.FileListAdapter;
import app.filelist.SimpleFileListAdapter;

import recycler.ItemAdapter;

public final class ResetTask implements ChangeListener
{
    public final ItemAdapter target;
    public int mode;

    public ResetTask(FileListAdapter adapter)
    {
        this(adapter, 1);
    }

    public ResetTask(SimpleFileListAdapter adapter)
    {
        this(adapter, 2);
    }

    public ResetTask(DownloadListAdapter adapter)
    {
        this(adapter, 0);
    }

    public ResetTask(ItemAdapter target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run()
    {
        // mode tells which adapter type target holds
        switch (mode)
        {
            // Mode 2 and any unknown mode land here.
            default:
                SimpleFileListAdapter adapter = (SimpleFileListAdapter)target;

                String tag = SimpleFileListAdapter.TAG;
                adapter.fileSource = adapter.createSource();
                adapter.boundHolders.clear();
                adapter.adHolders.clear();
                adapter.notifyDataSetChanged();
                break;
            case 1:
                // For FileListAdapter, only the ad holders are cleared.
                FileListAdapter fileListAdapter = (FileListAdapter)target;
                fileListAdapter.fileSource = fileListAdapter.createSource();
                fileListAdapter.adHolders.clear();
                fileListAdapter.notifyDataSetChanged();
                break;
            case 0:
                DownloadListAdapter downloadlistadapter = (DownloadListAdapter)target;
                downloadlistadapter.dataSource = downloadlistadapter.createDataSource();
                downloadlistadapter.viewHoldersById.clear();
                downloadlistadapter.adViewHolders.clear();
                downloadlistadapter.notifyDataSetChanged();
                break;
        }
    }
}
