/*
 * Renames one file on a background thread while showing progress on the host fragment.
 * onPreExecute shows the progress view. doInBackground renames the file on disk and notifies the
 * application component. onPostExecute moves cache entries or shows an error, reloads the
 * adapter's list and hides the progress view, and onCancelled reloads and hides it too. Every UI
 * step is skipped unless both the activity and the host fragment are still reachable through their
 * weak references.
 */
package app.filelist;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import app.download.util.DownloadUtils;
import app.files.FileViewContainerFragment;
import app.files.FileViewFragment;
import app.files.FileViewHost;
import app.logging.BrowserUtils;
import app.media.files.FilePaths;
import fileinfo.FileInfo;
import app.text.StringUtils;
import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;
import settings2.HostFragment;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Task used to rename files
 *
 */
public final class RenameFileTask extends AsyncTask<Void, Void, Exception>
{
    public final FileInfo                               item;
    public final File                                   newFile;
    /**
     * Held weakly, so the task does not keep the host fragment or activity reachable.
     */
    public final WeakReference<HostFragment>            hostRef;
    public final WeakReference<Activity>                activityRef;
    public final SimpleFileListAdapter                  adapter;

    public RenameFileTask(SimpleFileListAdapter adapter, Activity activity, FileInfo item, File newFile)
    {
        this.adapter = adapter;
        var mHostFragment = adapter.hostFragment;
        this.activityRef = new WeakReference<>(activity);
        this.hostRef = new WeakReference<>(mHostFragment);
        this.item = item;
        this.newFile = newFile;
    }

    /**
     * Returns null on success and the IOException on failure rather than throwing, so showResult
     * can branch on it. onFileRenamed runs only after renameTo has succeeded.
     */
    public final Exception renameFile(Void... voids)
    {
        Exception exception = null;
        try {
            String tag = FilePaths.TAG;
            if (!item.file.renameTo(newFile))
                throw new IOException("Can't rename, unknown file error");
            var component = MyApplication.getInstance().getComponent();
            component.onFileRenamed(item.file, newFile);
        } catch (IOException e) {
            exception = e;
            BrowserUtils.logThrowable(e);
        }
        return exception;
    }

    /**
     * True only while both the activity and the host fragment are still reachable.
     */
    public final boolean isAttached()
    {
        return (activityRef.get() != null && hostRef.get() != null);
    }

    /**
     * Used on cancellation: it reloads the list and hides progress, but moves no cache entries and
     * shows no error.
     */
    public final void restoreUi()
    {
        if (isAttached()) {
            // reset list
            adapter.refreshList();

            // hide progress
            FileViewHost mHostFragment = (FileViewHost) hostRef.get();
            // Kind 0 hosts a FileViewFragment, whose progress text is also cleared; any other kind
            // is cast to FileViewContainerFragment.
            switch (mHostFragment.kind) {
                case 0:
                    {
                        FileViewFragment fragment = (FileViewFragment) mHostFragment.fragment;
                        fragment.progressText.setText("");
                        fragment.progressView.setVisibility(View.GONE);
                        break;
                    }
                default:
                    ((FileViewContainerFragment) mHostFragment.fragment).progressView.setVisibility(View.GONE);
                    break;
            }
        }
    }
    @Override
    public final void onPreExecute()
    {
        showStart();
    }

    public final void showStart()
    {
        if (isAttached()) {
            // show progress
            var  mHostFragment   = (FileViewHost) hostRef.get();
            var  progressText = StringUtils.getString(R.string.renameOperationMsg);
            // The host kind decides which fragment class holds the progress views; kind 0 is
            // FileViewFragment, any other kind FileViewContainerFragment.
            switch (mHostFragment.kind) {
                case 0:
                    ((FileViewFragment) mHostFragment.fragment).progressText.setText(progressText);
                    break;
                default:
                    ((FileViewContainerFragment) mHostFragment.fragment).progressText.setText(progressText);
                    break;
            }
            var  host = (FileViewHost) hostRef.get();
            switch (host.kind) {
                case 0:
                    {
                        FileViewFragment fragment = (FileViewFragment) host.fragment;
                        fragment.progressText.setText("");
                        fragment.progressView.setVisibility(View.VISIBLE);
                        break;
                    }
                default:
                    ((FileViewContainerFragment) host.fragment).progressView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public final void onPostExecute(Exception error)
    {
        showResult(error);
    }

    public final void showResult(Exception error)
    {
        if (isAttached()) {
            // On success the thumbnail cache entries follow the file to its new path; on failure
            // the rename error string is shown instead.
            if (error == null) {
                DownloadUtils.moveCacheEntries(adapter.glideManager, item.file, newFile);
            } else {
                com.bumptech.glide.c_2.Q(adapter.activity, R.string.renameUnknownError);
            }
            // reset list
            adapter.refreshList();
            // hide progress

            FileViewHost mHostFragment = (FileViewHost) hostRef.get();
            switch (mHostFragment.kind) {
                case 0:
                    {
                        FileViewFragment fragment = (FileViewFragment) mHostFragment.fragment;
                        fragment.progressText.setText("");
                        fragment.progressView.setVisibility(View.GONE);
                        break;
                    }
                default:
                    ((FileViewContainerFragment) mHostFragment.fragment).progressView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public final void onCancelled()
    {
        restoreUi();
    }

    @Override
    public final Exception doInBackground(Void... voids)
    {
        // Delegates to renameFile so the result reaches onPostExecute.
        return renameFile(voids);
    }
}
