/*
 * Decides from a URL and its referrer whether a load is flagged. The start page setting and a list
 * of four domains are the two inputs that change the outcome.
 */
package app.favicon;

import cc.AppInitializer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import url.UrlNormalizer;

public final class AdBlockFilter {

    public static final List blockedDomains = Collections.unmodifiableList(
            Arrays.asList(
                    "syndication.realsrv.com",
                    "twinrdsrv.com",
                    "twinrdsyn.com",
                    "syndication.exoclick.com"
            )
    );
    /**
     * These instance fields start empty, and shouldBlock is static, so it uses only its
     * parameters.
     */
    public String url = "";

    public String referrer = "";

    /**
     * Returns false when the URL is empty, the referrer is blank, or the URL contains any entry of
     * blockedDomains. Otherwise it returns true unless the normalized referrer path equals the
     * normalized start page path, so a referrer equal to the start page gives false.
     */
    public static boolean shouldBlock(final String urlToLoad, final String referrer) {
        if (urlToLoad.isEmpty() ||
                AppInitializer.isBlank(referrer) ||
                text.StringUtils.containsAny(urlToLoad, blockedDomains)) {
            return false;
        }

        return !UrlNormalizer.normalizePath(referrer)
                .equals(
                        UrlNormalizer.normalizePath(settings2.AppSettings.getStartPage())
                );

    }
}
