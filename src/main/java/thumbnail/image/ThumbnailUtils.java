/*
 * Tests whether a URL's path ends in a common image extension, compared against a fixed list.
 */
package thumbnail.image;

import java.util.Arrays;
import java.util.List;

import app.logging.BrowserUtils;
import app.media.files.FilePaths;

/**
 * Recognizes the image URLs of thumbnails and previews, which the loader never offers as media.
 */
public final class ThumbnailUtils {
    private static final List IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp", "ico", "svg");

    private ThumbnailUtils() {
    }

    public static boolean isThumbnailUrl(String url) {
        String path = BrowserUtils.getUrlPath(url);
        // The extension is lower-cased before the lookup, so upper-case extensions such as PNG
        // match as well.
        return IMAGE_EXTENSIONS.contains(FilePaths.getExtensionName(path).toLowerCase());
    }
}
