/*
 * Thumbnail for media the retriever can open directly: a frame is decoded from the request's URL
 * and headers and then scaled.
 */
package thumbnail;

import android.graphics.Bitmap;

import app.download.MediaInfo;

public final class LocalThumbnailLoader extends ThumbnailTask {

    public LocalThumbnailLoader(ThumbnailManager host, MediaInfo request) {
        super(host, request);
    }

    @Override
    public final Bitmap loadBitmap() {
        return decodeFrame(request.request);
    }


}
