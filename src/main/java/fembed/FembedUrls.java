/*
 * isFembedUrl checks only the path prefix /api/source/, whatever the host, query or request
 * method.
 */
package fembed;

import java.net.URL;

/**
 * The source-list requests of Fembed-style players: POST /api/source/<id>.
 */
public final class FembedUrls {
    public static boolean isFembedUrl(URL url) {
        String path = url.getPath();
        return path != null && path.startsWith("/api/source/");
    }
}
