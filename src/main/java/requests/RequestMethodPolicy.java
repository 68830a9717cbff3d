/*
 * Decides by the URL path alone, ignoring host and query: /api/source/x needs POST, while
 * /api/sources/x does not.
 */
package requests;

import java.net.URL;

/**
 * Which site API requests must be sent as POST.
 */
public final class RequestMethodPolicy {
    private RequestMethodPolicy() {
    }

    /** The player source API (/api/source/ID) answers POST only. */
    public static boolean requiresPost(URL url) {
        return url.getPath().startsWith("/api/source/");
    }
}
