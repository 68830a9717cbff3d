/*
 * Downloads an image from the url field with no size cap and scales the decoded bitmap into a
 * thumbnail. The url field must be set before the task runs, because the constructor leaves it
 * null.
 */
package thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.logging.BrowserUtils;

import net.jalvovia.RequestKey;

import app.download.MediaInfo;

import app.thumbnail.ThumbnailHelper;

import java.io.IOException;

public final class RemoteThumbnailLoader extends ThumbnailTask {
    public RequestKey url;

    public RemoteThumbnailLoader(ThumbnailManager host, MediaInfo request) {
        super(host, request);
    }

    @Override
    public final Bitmap loadBitmap() throws IOException {
        // A non-200 response gives null bytes, so the result stays null.
        byte[] bytes = download(url, Integer.MAX_VALUE);

        Bitmap bitmap = null;
        if (bytes != null) {
            Bitmap original = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            ThumbnailHelper helper = new ThumbnailHelper(BrowserUtils.application);
            bitmap = ThumbnailHelper.scaleThumbnail(original);
        }

        return bitmap;
    }


}
