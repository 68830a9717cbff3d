/*
 * Picks the lowest-resolution item of a MediaBundle and decodes a frame from that item's URL,
 * building the key with the original request.
 */
package thumbnail;

import android.graphics.Bitmap;

import net.jalvovia.RequestKey;

import app.download.MediaInfo;

import playlist.model.GenericMediaItem;
import playlist.model.MediaBundle;

import java.util.List;

public final class PlaylistThumbnailLoader extends ThumbnailTask {
    public PlaylistThumbnailLoader(ThumbnailManager host, MediaInfo request) {
        super(host, request);
    }

    @Override
    public final Bitmap loadBitmap() {
        MediaBundle playlist = (MediaBundle) request.source;

        GenericMediaItem smallest = smallestItem(playlist.items);

        return decodeFrame(new RequestKey(smallest.request.url, request.request));
    }

    private static GenericMediaItem smallestItem(List<GenericMediaItem> items) {
        // Starting from the first item means an empty list throws, and doInBackground catches
        // that. Items without a height rank as Integer.MAX_VALUE, and the strict comparison keeps
        // the earliest item on ties.
        GenericMediaItem smallest = items.get(0);

        for (GenericMediaItem item : items) {
            // use the item with the smallest height
            int heightValue = item.hasHeight() ? item.height : Integer.MAX_VALUE;
            int smallestHeightValue = smallest.hasHeight() ? smallest.height : Integer.MAX_VALUE;
            if (heightValue < smallestHeightValue) {
                smallest = item;
            }
        }

        return smallest;
    }


}
