/*
 * Base AsyncTask for thumbnail loading. Subclasses supply loadBitmap, which runs in
 * doInBackground, and the bitmap is wrapped in a ThumbnailDrawable. onPostExecute stores that
 * drawable on the MediaInfo and notifies the host's tracker, and both completion paths remove the
 * task from the host's thumbnailTasks. Static helpers download bytes over HTTP, decode a frame
 * from a URL or from init and segment bytes held in memory, and scale the result.
 */
package thumbnail;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;

import app.logging.BrowserUtils;

import net.jalvovia.FetchResponse;
import net.jalvovia.HttpRequest;
import net.jalvovia.RequestKey;

import text.StringUtils;

import j0.ThumbnailDrawable;

import app.stream.StreamResolver;

import app.download.MediaInfo;

import app.intercept.DefaultUrlFilter;

import app.thumbnail.SafeMetadataRetriever;
import app.thumbnail.ThumbnailHelper;

import units.SizeUnit;

import t5.SegmentDataSource;

import app.model3.ParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.lang.ref.WeakReference;

public abstract class ThumbnailTask extends AsyncTask<Void, Void, Drawable> {
    /**
     * Byte cap for each of the init and segment downloads in decodeThumbnail.
     */
    public static final int MAX_BYTES =
            (int) (SizeUnit.KILO_BYTE.bytes * 128L);

    /**
     * Held weakly so a pending task does not keep the host alive; every use checks get() for null
     * again.
     */
    public final WeakReference<ThumbnailManager> viewRef;
    public final MediaInfo request;

    public ThumbnailTask(ThumbnailManager host, MediaInfo request) {
        this.viewRef = new WeakReference<>(host);
        this.request = request;
    }

    @Override
    public final Drawable doInBackground(Void[] voids) {
        try {
            // Checking first skips all network work for a task that was cancelled or whose host is
            // gone.
            if (isCancelled() || viewRef.get() == null) {
                StreamResolver.log("h");
                return null;
            }

            Bitmap bitmap = loadBitmap();

            if (bitmap == null) {
                StreamResolver.log("h");
                return null;
            }

            final Resources res = BrowserUtils.application.getResources();
            ThumbnailDrawable drawable = new ThumbnailDrawable(res, bitmap);
            drawable.setup();
            return drawable;
        } catch (InterruptedIOException e) {
            StreamResolver.log("h");
            return null;
        } catch (Exception e) {
            //catch all checked and unchecked errors
            BrowserUtils.logThrowable(e);
            StreamResolver.log("h");
            return null;
        } finally {
            StreamResolver.log("h");
        }
    }

    public abstract Bitmap loadBitmap() throws IOException, ParseException;

    @Override
    public final void onPostExecute(Drawable result) {
        // Results of a cancelled task are dropped even if loading finished.
        if (result != null && !isCancelled()) {
            if (viewRef.get() != null) {
                ThumbnailManager host = viewRef.get();
                // only set when the host still holds the requested media
                if (host.findItem(request.request) != null) {
                    request.thumbnail = result;
                    host.tracker.onLoadFinished();
                }
            }
        }

        // The task is removed whether or not its result was applied, so finished tasks do not stay
        // in the host's set.
        if (viewRef.get() != null) {
            viewRef.get().thumbnailTasks.remove(this);
        }
    }

    @Override
    public final void onCancelled() {
        if (viewRef.get() != null) {
            viewRef.get().thumbnailTasks.remove(this);
        }
    }

    /**
     * Without an init key, the segment is decoded from its URL. With one, both parts are
     * downloaded under the MAX_BYTES cap and passed together to SegmentDataSource, which feeds the
     * retriever from memory.
     */
    public static Bitmap decodeThumbnail(RequestKey init, RequestKey segment) throws IOException {
        if (init == null) {
            return decodeFrame(segment);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // an in-memory data source needs API 23
            return null;
        }

        byte[] bytes1 = download(init, MAX_BYTES);
        byte[] bytes2 = download(segment, MAX_BYTES);

        ThumbnailHelper helper = new ThumbnailHelper(BrowserUtils.application);

        MediaDataSource source = new SegmentDataSource(bytes1, bytes2);
        Bitmap bitmap = decodeFrame(source);

        if (bitmap != null) {
            bitmap = ThumbnailHelper.scaleThumbnail(bitmap);
        }

        return bitmap;
    }

    public static byte[] download(RequestKey request, int maxBytes) throws IOException {
        HttpRequest httpRequest = new DefaultUrlFilter();

        httpRequest.setUrl(request.url);

        httpRequest.headers = request.headers;

        FetchResponse response = httpRequest.execute();

        InputStream inputStream = null;

        int httpStatusOk = 200;
        // Only a 200 response opens the body; any other status returns null with nothing read.
        if (response.getResponseCode() == httpStatusOk) {
            inputStream = response.getInputStream();
        }

        try {
            byte[] bytes = null;

            // initial read buffer, at most 16 KiB
            int startBytes = Math.min(16 * 1024, maxBytes);

            if (inputStream != null) {
                bytes = StringUtils.readBytes(inputStream, startBytes, maxBytes);
            }

            return bytes;
        } finally {
            // Closing in finally releases the stream even when readBytes throws.
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * The retriever opens the URL with the request headers; a negative time lets it return any
     * frame it considers representative. Exceptions are logged and give null.
     */
    public static Bitmap decodeFrame(RequestKey request) {
        final ThumbnailHelper helper = new ThumbnailHelper(BrowserUtils.application);

        Bitmap bitmap = null;
        try {
            MediaMetadataRetriever retriever = new SafeMetadataRetriever();
            try {
                retriever.setDataSource(request.url, request.headers);
                bitmap = retriever.getFrameAtTime(-1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } finally {
                // release() in finally frees the retriever even when setDataSource or frame
                // extraction throws.
                retriever.release();
            }
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.log("d");
        }

        if (bitmap != null) {
            bitmap = ThumbnailHelper.scaleThumbnail(bitmap);
        }

        return bitmap;
    }

    /**
     * Same frame grab from an in-memory source, but unscaled; decodeThumbnail scales the result
     * itself.
     */
    private static Bitmap decodeFrame(MediaDataSource dataSource) {
        Bitmap bitmap = null;
        try {
            MediaMetadataRetriever retriever = new SafeMetadataRetriever();
            try {
                retriever.setDataSource(dataSource);
                bitmap = retriever.getFrameAtTime(-1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } finally {
                retriever.release();
            }
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.log("d");
        }

        return bitmap;
    }
}
