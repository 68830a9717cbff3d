package reels;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * URL fragments of reel requests (instagram.com/reels/…, facebook.com/reel/…): a request containing one is a media file whose title and thumbnail the
 * page knows, so DispatchTask asks the page script for them instead of reporting the bare URL.
 */
public final class UrlPatterns {
    public static final List patterns = Collections.unmodifiableList(Arrays.asList("instagram.com/reels/", "facebook.com/reel/"));

    private UrlPatterns() {
    }
}
