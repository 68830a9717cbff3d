/*
 * Copies the body of response, which was opened before the task runs, into targetPath from byte
 * zero and counts the bytes in written. A failure while the task is still running is stored in
 * error and reported to listener; a stop ends quietly.
 */
package download;

import java.io.File;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;

import app.errors.CodedException;
import app.logging.BrowserUtils;
import app.media.files.FilePaths;
import net.jalvovia.FetchResponse;
import net.jalvovia.RequestKey;
import pair.LocaleParts;

/**
 * Downloads a whole file over the one response the task already opened, from the first byte; a
 * stopped download of this kind cannot be resumed.
 */
public final class SimpleDownloadTask extends DownloadTask {
    public FetchResponse response;
    /**
     * Bytes copied so far in this run; it stays zero when the body held nothing.
     */
    public long written;

    public SimpleDownloadTask(String name, long taskId, RequestKey request, String targetPath, long expectedSize, int bufferSize, ProgressListener listener) {
        super(name, taskId, request, targetPath, expectedSize, bufferSize, listener);
    }

    @Override
    public boolean canSkip() {
        // With no saved offset to resume from, this download may not be stopped and resumed.
        return false;
    }

    @Override
    public LocaleParts getResult() {
        LocaleParts result = toResult();
        return result != null ? result : new LocaleParts(1000, "");
    }

    @Override
    public String getDescription() {
        return "Download: " + taskId;
    }

    @Override
    public void runDownload() {
        FetchResponse current;
        synchronized (this) {
            // The local copy and currentResponse are set together under the task's lock.
            current = currentResponse = response;
        }
        RandomAccessFile file = null;
        try {
            new File(FilePaths.getParent(targetPath)).mkdirs();
            file = new RandomAccessFile(targetPath, "rw");
            // Drops any earlier content, since the copy always restarts at the first byte.
            file.setLength(0);
            copyStream(current.getInputStream(), file, count -> written += count);
            // A body that ended cleanly but held no byte is an empty remote file.
            if (shouldContinue() && written == 0) {
                throw new CodedException(2014);
            }
        } catch (InterruptedIOException ignored) {
        } catch (Exception e) {
            // An error raised after a stop is discarded.
            if (shouldContinue()) {
                BrowserUtils.logThrowable(e);
                error = e;
                listener.onFailure();
            }
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (Exception ignored) {
                }
            }
            closeResponse();
        }
    }
}
