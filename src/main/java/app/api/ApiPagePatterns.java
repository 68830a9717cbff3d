package app.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Page paths of posts whose media the site's JSON API (query __a=1&__d=dis) lists.
 */
public final class ApiPagePatterns {
    public static final List PATTERNS = Collections.unmodifiableList(Arrays.asList(
            "instagram.com/p/", "instagram.com/reel/", "instagram.com/reels/", "instagram.com/tv/"));

    private ApiPagePatterns() {
    }
}
