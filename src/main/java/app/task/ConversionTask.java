/*
 * Base for tasks that process a list of files one by one on an AsyncTask while a progress dialog
 * shows the current file. doInBackground calls the subclass's convertFile for each file and stops
 * at the first exception, returning that file with its error. onPostExecute hands that pair to
 * onFileFailed. Both completion paths call onFinished and dismiss the dialog, but only while the
 * activity is still alive.
 */
package app.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import app.logging.BrowserUtils;

import app.media.MediaHelper;

import app.stream.StreamResolver;

import app.download6.SegmentFiles;

import app.bitmask.BitmaskPair;

import app.progress.SubscribeInfo;

import com.github.lzyzsd.circleprogress.DonutProgress;

import fileinfo.FileInfo;

import g.q_2;

import app.text.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import android.os.CancellationSignal;

import valnonix.apps.vd.R;

import pair.LocaleParts;

import app.listener.TaskCancelListener;

import app.media3.MediaFormatException;
import app.errors.UnsupportedFormatException;

public abstract class ConversionTask extends AsyncTask<Void, LocaleParts, LocaleParts> {
    /**
     * Held weakly so a running task does not keep a closed activity. onCancelled, onPostExecute
     * and onProgressUpdate check it before touching the dialog.
     */
    public final WeakReference<Activity> activityRef;
    public final List<FileInfo> files;
    public final CancellationSignal tempStore;
    public static final int DEFAULT_FLAGS = 0;
    public final SubscribeInfo progressDialog;
    /** The dialog's cancel, also run by the dialog's other cancel paths. */
    public final TaskCancelListener listener;

    public ConversionTask(Activity activity, List<FileInfo> files, int titleRes, int cancelRes) {
        this.activityRef = new WeakReference<>(activity);
        this.files = files;
        // One signal is passed to every file's convertFile call.
        this.tempStore = new CancellationSignal();
        this.progressDialog = new SubscribeInfo(activity, titleRes, cancelRes, new TaskCancelListener(this));
        this.listener = new TaskCancelListener(this);
    }

    /**
     * Reads mux flags from the mux_config file in a playlist directory. If that file is missing or
     * unreadable, the failure is logged under getTypeName and the default pair 15, 1 is returned.
     * Try-with-resources closes the stream even when readCacheHeader throws.
     */
    public final BitmaskPair readMuxConfig(String playlistDir) {
        String mpdPlaylistName = SegmentFiles.mpdPlaylistName;
        File cacheFile = new File(playlistDir, "mux_config");
        String cachePath = cacheFile.getAbsolutePath();

        try (FileInputStream fis = new FileInputStream(cachePath)) {
            return MediaHelper.readCacheHeader(fis);
        } catch (FileNotFoundException e) {
            StreamResolver.buildUrl(this.getTypeName());
        } catch (IOException e) {
            StreamResolver.buildUrl(this.getTypeName());
        }
        return new BitmaskPair(15L, 1L);
    }

    /**
     * Chooses the message by exception type. Format errors go through showUnsupportedFormat, with
     * an empty mime type for UnsupportedFormatException. Other I/O errors use the file error
     * string, and anything else uses the generic one.
     */
    public final void handleError(FileInfo file, Exception error) {
        String fileName = file.file.getName();

        if (error instanceof MediaFormatException) {
            showUnsupportedFormat(fileName, ((MediaFormatException) error).mimeType);
        } else if (error instanceof UnsupportedFormatException) {
            showUnsupportedFormat(fileName, "");
        } else if (error instanceof IOException) {
            String msg = StringUtils.formatString(R.string.genericFileError, error.getMessage());
            com.bumptech.glide.c_2.R(1, activityRef.get(), msg);
        } else {
            String msg = StringUtils.formatString(R.string.genericError, error.getMessage());
            com.bumptech.glide.c_2.R(1, activityRef.get(), msg);
        }
    }

    public abstract void onFileDone(FileInfo file, File output);

    public abstract void onFileFailed(FileInfo file, Exception error);

    public abstract void onFinished();

    public abstract void convertFile(FileInfo file, CancellationSignal cb) throws IOException, MediaFormatException;

    public abstract String getTypeName();

    @Override
    public final LocaleParts doInBackground(Void... params) {
        int index = 0;
        try {
            while (index < files.size() && !isCancelled()) {
                // Resets progress to 0 of 100 and shows the new file's name before its conversion
                // starts.
                publishFileProgress(files.get(index), 0, 100);
                convertFile(files.get(index), tempStore);
                index++;
            }
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            return new LocaleParts(files.get(index), e);
        }
        return null;
    }

    public final void publishFileProgress(FileInfo currentFile, int progress, int max) {
        // Progress travels as a pair: the file, plus an int array holding progress and max, which
        // onProgressUpdate unpacks.
        LocaleParts progressPair = new LocaleParts(currentFile, new int[]{progress, max});
        publishProgress(new LocaleParts[]{progressPair});
    }

    public final void showUnsupportedFormat(String fileName, String mimeType) {
        String msg;

        // With several files the message also names the failing file. With one file it gives only
        // the mime type.
        if (files.size() > 1) {
            msg = StringUtils.formatString(R.string.fileViewContainerUnsupportedFormatMultipleFilesErrorMsg, mimeType, fileName);
        } else {
            msg = StringUtils.formatString(R.string.fileViewContainerUnsupportedFormatErrorMsg, mimeType);
        }
        com.bumptech.glide.c_2.R(1, activityRef.get(), msg);
    }

    @Override
    public final void onCancelled() {
        if (activityRef.get() != null) {
            onFinished();
            ((q_2) progressDialog.dialog).dismiss();
        }
    }

    @Override
    public final void onPostExecute(LocaleParts result) {
        if (activityRef.get() != null) {
            if (result != null) {
                onFileFailed((FileInfo) result.first, (Exception) result.second);
            }
            onFinished();
            ((q_2) progressDialog.dialog).dismiss();
        }
    }

    @Override
    public final void onPreExecute() {
        // Assumes files is non-empty, because the first file's name titles the dialog before any
        // work starts.
        String fileName = files.get(0).file.getName();
        TextView titleView = (TextView) progressDialog.titleView;
        titleView.setText(fileName);
        progressDialog.show();
    }

    @Override
    public final void onProgressUpdate(LocaleParts... values) {
        if (activityRef.get() != null) {
            String currentFileName = ((FileInfo) values[0].first).file.getName();
            TextView titleView = (TextView) progressDialog.titleView;
            titleView.setText(currentFileName);
            int currentProgress = ((int[]) values[0].second)[0];
            int total = ((int[]) values[0].second)[1];
            // A known total sets the donut, with its max fixed at 100, to the computePercent
            // result and hides the count text. An unknown total with a positive count shows the
            // raw number instead, and zero with an unknown total leaves the views unchanged.
            if (total > 0) {
                DonutProgress donutProgress = (DonutProgress) progressDialog.progressView;
                donutProgress.setMax(100);
                int percentage = (int) BrowserUtils.computePercent(currentProgress, total);
                ((DonutProgress) progressDialog.progressView).setProgress(percentage);
                TextView textView = (TextView) progressDialog.countView;
                textView.setVisibility(View.GONE);
            } else if (currentProgress > 0) {
                ((TextView) progressDialog.countView).setText(Integer.toString(currentProgress));
                TextView textView = (TextView) progressDialog.countView;
                textView.setVisibility(View.VISIBLE);
            }
        }
    }
}
