/*
 * Contract for deciding whether to block a URL request, or for rewriting its key.
 */
package app.intercept;

import net.jalvovia.RequestKey;

import java.net.URL;

public interface UrlInterceptor {

    public boolean shouldBlock(URL url, RequestKey key);

    public RequestKey rewrite(URL url, RequestKey key);
}
