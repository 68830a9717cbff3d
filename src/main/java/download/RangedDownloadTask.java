/*
 * Each pass of the loop handles one chunk of this part. A response comes from connectionSource or
 * from connect, writeChunk copies it into the file at info.chunkPos, and the part then jumps to
 * its next chunk. All position state lives in info, and tracker saves it at chunk ends and when
 * the run stops.
 */
package download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;

import app.errors.CodedException;
import app.intercept.DefaultUrlFilter;
import app.logging.BrowserUtils;
import app.media.files.FilePaths;
import app.model.DownloadPart;
import app.stream.StreamResolver;
import net.jalvovia.FetchResponse;
import net.jalvovia.HttpRequest;
import net.jalvovia.RequestKey;
import pair.LocaleParts;

/**
 * One part of a ranged download: fetches the chunks of its part with Range requests, writes them
 * at their offsets and keeps its DownloadPart current, so a stopped download resumes each part
 * where it stopped.
 */
public final class RangedDownloadTask extends DownloadTask {
    /**
     * Holds this part's position: chunkStart and chunkPos advance as bytes land, while chunkSize
     * and nextChunkOff fix where chunks lie. It must be set before getDescription or runDownload
     * is called.
     */
    public DownloadPart info;
    public ConnectionSource connectionSource;
    /**
     * Number of attempts for each connect call; at zero, connect opens nothing and fails at once.
     */
    public long retryCount;
    public ProgressNotifier tracker;

    public RangedDownloadTask(String name, long taskId, RequestKey request, String targetPath, long expectedSize, int bufferSize, ProgressListener listener) {
        super(name, taskId, request, targetPath, expectedSize, bufferSize, listener);
    }

    @Override
    public boolean canSkip() {
        return true;
    }

    @Override
    public LocaleParts getResult() {
        LocaleParts result = toResult();
        return result != null ? result : new LocaleParts(1000, "");
    }

    @Override
    public String getDescription() {
        return "Download: [" + taskId + ", " + info.partId + "p]";
    }

    @Override
    public void runDownload() {
        RandomAccessFile file = null;
        try {
            new File(FilePaths.getParent(targetPath)).mkdirs();
            // Opened in rw mode without truncation, so bytes written by earlier runs stay in
            // place.
            file = new RandomAccessFile(targetPath, "rw");
            // The shared response only ever covers the very first byte range of the file.
            FetchResponse shared = connectionSource.acquire(info.chunkPos);
            while (shouldContinue() && info.chunkStart < expectedSize) {
                // Inclusive last byte of the current chunk, clipped to the file: chunkStart
                // 2,097,152, chunkSize 1,048,576 and expectedSize 2,500,000 give 2,499,999.
                long chunkEnd = Math.min(info.chunkStart + info.chunkSize, expectedSize) - 1;
                if (info.chunkPos <= chunkEnd) {
                    FetchResponse response = shared != null ? shared : connect(info.chunkPos, chunkEnd);
                    // Cleared so the shared response serves only the first chunk handled; later
                    // chunks connect themselves.
                    shared = null;
                    // currentResponse is assigned under the task's lock, as writeChunk does, so it
                    // names the response being read when closeResponse runs.
                    synchronized (this) {
                        currentResponse = response;
                    }
                    writeChunk(response.getInputStream(), file, chunkEnd);
                    closeResponse();
                }
                // Checked apart from the block above: a full write leaves chunkPos past chunkEnd,
                // but a write cut short by a stop leaves it inside the chunk, so the next run
                // resumes there.
                if (info.chunkPos > chunkEnd) {
                    // The next chunk of this part lies one stride further on.
                    info.chunkStart += info.nextChunkOff;
                    info.chunkPos = info.chunkStart;
                    tracker.notifyUpdate();
                }
            }
        } catch (InterruptedIOException ignored) {
        } catch (Exception e) {
            // A failure during a stop is dropped unless the listener reports a lost connection;
            // the InterruptedIOException catch above ends the run with no error.
            if (shouldContinue() || listener.isConnectionLost()) {
                BrowserUtils.logThrowable(e);
                error = e;
                listener.onFailure();
            }
        } finally {
            // Runs on every exit, so the last chunkPos is saved even after a failure or a stop.
            tracker.notifyUpdate();
            if (file != null) {
                try {
                    file.close();
                } catch (IOException ignored) {
                }
            }
            closeResponse();
        }
    }

    /**
     * Writes the body at chunkPos until the chunk ends; a body that breaks off is requested again
     * from where it stopped.
     */
    public final void writeChunk(InputStream inputStream, RandomAccessFile file, long chunkEnd) throws CodedException, IOException {
        byte[] buffer = new byte[bufferSize];
        while (shouldContinue() && info.chunkPos <= chunkEnd) {
            // Never reads past chunkEnd: bufferSize 8192, chunkPos 1,048,000 and chunkEnd
            // 1,048,575 give 576, which is read into a fresh 576-byte array.
            int wanted = (int) Math.min(buffer.length, chunkEnd - info.chunkPos + 1);
            byte[] target = wanted == buffer.length ? buffer : new byte[wanted];
            int read = readChunk(inputStream, target);
            // A read of zero or less means the body ended before the chunk did, so a new request
            // for chunkPos..chunkEnd replaces it.
            if (read <= 0) {
                if (!shouldContinue()) {
                    return;
                }
                getDescription();
                StreamResolver.buildUrl("e");
                closeResponse();
                FetchResponse response = connect(info.chunkPos, chunkEnd);
                synchronized (this) {
                    currentResponse = response;
                }
                inputStream = response.getInputStream();
                continue;
            }
            file.seek(info.chunkPos);
            file.write(target, 0, read);
            info.chunkPos += read;
            info.downloaded += read;
            tracker.notifyThrottled();
            reportProgress(read);
        }
    }

    /**
     * Requests bytes from..to; server errors 500, 503 and 504 are retried after five seconds, up to
     * retryCount attempts.
     */
    public final FetchResponse connect(long from, long to) throws CodedException, InterruptedIOException {
        for (int attempt = 0; attempt < retryCount && shouldContinue(); attempt++) {
            try {
                HttpRequest request = new DefaultUrlFilter();
                request.setUrl(this.request.url);
                request.headers = this.request.headers;
                // Identity encoding keeps the body's bytes equal to the file's bytes, so Range
                // offsets match file offsets.
                request.acceptEncoding = "identity";
                request.rangeStart = from;
                request.rangeEnd = to;
                FetchResponse response = request.executeAsync();
                response.awaitConnection();
                int code = response.getResponseCode();
                if (code == 206) {
                    return response;
                }
                response.close();
                // Each of these three codes costs one attempt plus five seconds; other exceptions
                // caught below retry at once.
                if (code == 500 || code == 503 || code == 504) {
                    Thread.sleep(5000);
                    continue;
                }
                if (code == 404) {
                    throw new CodedException("Remote file not found from url: " + this.request.url, 2002);
                }
                // A server that stops answering ranges cannot continue this part.
                throw new CodedException("Invalid code received: " + code + ", url: " + this.request.url, code == 200 ? 1008 : code, 0);
            } catch (CodedException e) {
                // Rethrown so the generic catch below does not turn a definite failure into
                // another attempt.
                throw e;
            } catch (InterruptedException e) {
                // Converted to InterruptedIOException so that runDownload ends quietly, as it does
                // for a stop.
                throw new InterruptedIOException();
            } catch (Exception e) {
                getDescription();
                StreamResolver.buildUrl("e");
            }
        }
        // Reached when attempts are used up or the task stopped: a plain stop ends quietly, while
        // a lost connection or spent retries give code 2004.
        if (!shouldContinue() && !listener.isConnectionLost()) {
            throw new InterruptedIOException();
        }
        throw new CodedException("Unable to connect to: " + this.request.url, 2004);
    }
}
