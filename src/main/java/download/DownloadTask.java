package download;

import android.os.Process;

import app.errors.CodedException;

import app.media.files.FileType;
import app.media.files.FileTypes;

import pair.LocaleParts;

import app.storage.StorageUtils;

import app.stream.StreamResolver;

import units.SizeUnit;

import net.jalvovia.FetchResponse;
import net.jalvovia.RequestKey;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Abstract base class defining the core lifecycle of a download worker.
 * Provides shared error handling, network state tracking,
 * progress reporting, and cancellation infrastructure.
 * Concrete implementations define how the download is executed
 * and how results are derived.
 */
public abstract class DownloadTask extends DownloadThread {

    public final boolean allowGzip;
    public final int bufferSize;
    public final ProgressListener listener;
    public final long expectedSize;
    public final long taskId;
    public final RequestKey request;
    public final String targetPath;

    public boolean finished;
    public FetchResponse currentResponse;
    public Exception error;

    /**
     * Creates a new download task with required metadata and callbacks.
     *
     * @param name         worker name
     * @param taskId       task identifier
     * @param request      original download request
     * @param targetPath   file system target path
     * @param expectedSize expected file size
     * @param bufferSize   IO buffer size used for chunked writes
     * @param listener     progress and error callback implementation
     */
    public DownloadTask(
            String name,
            long taskId,
            RequestKey request,
            String targetPath,
            long expectedSize,
            int bufferSize,
            ProgressListener listener
    ) {
        // The thread name carries the task id, for example "FileDownloadTask-7".
        super(name + "-" + taskId);
        this.interruptedFlag = false;
        this.finished = false;
        this.taskId = taskId;
        this.request = request;
        this.targetPath = targetPath;
        this.expectedSize = expectedSize;
        this.bufferSize = bufferSize;
        String fileName = com.bumptech.glide.e_2.f(request.url);
        // Compression is requested only for files that are neither media nor archives
        // and that match none of the excluded patterns.
        boolean gzip = false;
        boolean isMediaFile = FileTypes.isMediaFile(fileName);
        if (!isMediaFile) {
            FileType fileType = (FileType) FileTypes.EXTENSIONS.get(fileName.toLowerCase());
            if (fileType == null || fileType != FileType.ARCHIVE) {
                String lowerName = fileName.toLowerCase();
                Iterator iterator = FileTypes.ARCHIVE_PATTERNS.iterator();
                // The loop ends early on the first excluded pattern that matches; gzip is set only
                // after every pattern has failed to match.
                do {
                    if (!iterator.hasNext()) {
                        gzip = true;
                        break;
                    }
                } while (!((Pattern) iterator.next()).matcher(lowerName).matches());
            }
        }
        this.allowGzip = gzip;
        this.listener = listener;
    }

    /**
     * Runs the task on a thread configured for background work.
     */
    @Override
    public final void run() {
        // The priority is set inside run, so it applies to the worker thread, not the thread that
        // calls start.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        this.runDownload();
    }

    /**
     * Executes the actual download logic implemented by subclasses.
     */
    public abstract void runDownload();

    /**
     * Determines if the task may be skipped.
     *
     * @return true if task can be skipped
     */
    public abstract boolean canSkip();

    /**
     * Provides the download result state.
     *
     * @return download result representing the outcome
     */
    public abstract LocaleParts getResult();

    /**
     * Provides description for logging and diagnostics.
     *
     * @return human-readable task description
     */
    public abstract String getDescription();

    /**
     * Reports download progress and triggers started callback once.
     *
     * @param bytesRead number of bytes processed in this update cycle
     */
    public final void reportProgress(long bytesRead) {
        this.listener.onProgress(bytesRead);
        // onStarted fires once, on the first progress report. finished is set here, so it means
        // "started was reported", not that the download is complete.
        if (!this.finished && !this.interruptedFlag) {
            this.onStarted();
            this.finished = true;
        }
    }

    /**
     * Synchronized with the assignment of currentResponse in subclasses, so interrupt from another
     * thread closes the response that is actually current.
     */
    public final synchronized void closeResponse() {
        if (this.currentResponse != null) {
            this.currentResponse.close();
        }
    }

    public final LocaleParts toResult() {
        if (this.error instanceof CodedException) {
            return new LocaleParts(((CodedException) this.error).code, ((CodedException) this.error).detail);
        } else {
            if (this.error instanceof IOException) {
                BigInteger fileSize = StorageUtils.getAvailableBytes(this.targetPath);
                // An IOException with under one megabyte free, or an unknown free size, is
                // reported as 1006; otherwise it is reported as 1001.
                Integer errorCode = (fileSize == null || fileSize.compareTo(BigInteger.valueOf(SizeUnit.MEGA_BYTE.bytes)) < 0) ?
                        1006 : 1001;
                return new LocaleParts(errorCode, "");
            }
            // No error, or an error of another type, yields null; callers must supply their own
            // fallback.
            return null;
        }
    }

    public boolean hasError() {
        return this.error != null;
    }

    public void onStarted() {
    }

    public boolean shouldContinue() {
        // Work goes on only while the thread is not interrupted, the listener is not paused and
        // the network state is exactly 1.
        return !this.isInterrupted() && !this.listener.isPaused()
                && this.listener.getNetworkState() == 1;
    }

    @Override
    public final void interrupt() {
        // Closing the response unblocks a read that may be waiting on the socket, which the thread
        // interrupt alone may not do.
        super.interrupt();
        this.closeResponse();
    }

    public final void copyStream(InputStream inputStream, RandomAccessFile file, ByteCountListener byteCountListener) throws CodedException, IOException {
        int readByteCount;
        byte[] buffer = new byte[this.bufferSize];

        // A chunk that is read after shouldContinue turns false is dropped without being written.
        while ((readByteCount = this.readChunk(inputStream, buffer)) > 0 && this.shouldContinue()) {
            file.write(buffer, 0, readByteCount);
            byteCountListener.onBytesRead(readByteCount);
            this.reportProgress(readByteCount);
        }

        // A return of -1 comes from a read failure or a null stream, not from a clean end of
        // stream, because readChunk returns the count of bytes read. Either case, or a lost
        // connection, is raised as code 2000.
        if (readByteCount == -1 || this.listener.isConnectionLost()) {
            throw new CodedException("Connection lost: " + this.request.url, 2000);
        }
    }

    public final int readChunk(InputStream inputStream, byte[] buffer) {
        int readBytes = 0;
        int readByteCount = -1;
        if (inputStream != null) {
            try {

                // The buffer is filled until it is full, the stream ends, or work must stop, so a
                // single chunk can combine several reads.
                while (this.shouldContinue() && readBytes < buffer.length
                        && (readByteCount = inputStream.read(buffer, readBytes, buffer.length - readBytes)) > 0) {
                    readBytes += readByteCount;
                }

                // A return of 0 means nothing was read, either because of end of stream or because
                // of a stop; it is not an error.
                return readBytes;
            } catch (SocketTimeoutException ex) {
                this.getDescription();
                StreamResolver.buildUrl("e");
            } catch (IOException ex) {
                this.getDescription();
                ex.getMessage();
                StreamResolver.buildUrl("e");
            }

        }

        // -1 signals a read failure or a missing stream to the callers.
        return -1;
    }
}
