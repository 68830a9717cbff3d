package app.urls;

import static java.util.Arrays.asList;
import static java.util.Collections.unmodifiableList;

import java.util.List;

public abstract class UrlPatterns {

    /** Scheme prefixes of Facebook app links. */
    public static final List FACEBOOK_PREFIXES =
            unmodifiableList(asList("fb://"));

    /** Tail of {@link #DEBUG_VIDEO_URL}, ending where the video id follows. */
    public static final String DEBUG_VIDEO_QUERY =
            String.copyValueOf(new char[]{'d', 'a', 's', 'h', '_', 'm', 'p', 'd', '_', 'd', 'e', 'b', 'u', 'g', '.',
                    'm', 'p', 'd', '?', 'v', '='});

    /** Facebook debug manifest URL, to be completed with a video id. */
    public static final String DEBUG_VIDEO_URL =
            String.copyValueOf(new char[]{'h', 't', 't', 'p', 's', ':', '/', '/', 'w', 'w', 'w', '.', 'f', 'a', 'c',
                    'e', 'b', 'o', 'o', 'k', '.', 'c', 'o', 'm', '/', 'v', 'i', 'd', 'e', 'o', '/', 'p',
                    'l', 'a', 'y', 'b', 'a', 'c', 'k', '/', 'd', 'a', 's', 'h', '_', 'm', 'p', 'd', '_',
                    'd', 'e', 'b', 'u', 'g', '.', 'm', 'p', 'd', '?', 'v', '='});
}
