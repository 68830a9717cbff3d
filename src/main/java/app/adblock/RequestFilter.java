package app.adblock;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import app.logging.BrowserUtils;

import config.remote.RemoteConfig;

import app.media.files.FilePaths;
import app.media.files.FileType;
import app.media.files.FileTypes;

import app.filters.RequestOptions;

import policy.Policy;

import settings.Settings2;

import app.store.StoreApi;

import app.stream.StreamResolver;

import url.UrlNormalizer;

import text.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class RequestFilter {

    /**
     * Anchored at both ends, so it matches whole extensions such as 'htm', 'xhtml', 'php5', 'aspx'
     * or 'jsp', but not 'php10' or 'jspx'.
     */
    public static final Pattern PAGE_EXTENSION_PATTERN = Pattern.compile("^(x?html?|phtml|html5|php\\d?|aspx?|jsp)$");
    public final String tag;
    public final StoreApi engine;
    public final RemoteConfig whitelist;
    public final Settings2 settings;
    public final Policy policy;

    /**
     * policy is passed in as a RemoteConfig and stored as a Policy; the cast in shouldBlock relies
     * on that.
     */
    public RequestFilter(String tag, StoreApi engine, RemoteConfig whitelist,
                         Settings2 settings, RemoteConfig policy) {
        this.tag = tag;
        this.engine = engine;
        this.whitelist = whitelist;
        this.settings = settings;
        this.policy = policy;
    }

    /**
     * Returns true for a null or empty URL, for an exact domain match in the whitelist, or when
     * the engine's isValid returns true for the URL and its domain.
     */
    public final boolean isWhitelisted(String currentUrl) {
        if (StringUtils.isNullOrEmpty(currentUrl)) return true;
        String domain = toDomain(currentUrl);

        List<String> whitelistDomains = whitelist.getPendingUrls();
        for (String whitelistDomain : whitelistDomains) {
            if (domain.equals(whitelistDomain)) {
                return true;
            }
        }

        return engine.isValid(currentUrl, domain);
    }

    /**
     * Uses the URL's host normalized by UrlNormalizer.stripPrefixes. When no host can be read, the
     * whole input string is returned unchanged.
     */
    public static String toDomain(String url) {
        String host = BrowserUtils.getUrlHost(url);
        if (!StringUtils.isNullOrEmpty(host)) {
            host = UrlNormalizer.stripPrefixes(host);
        } else {
            host = url;
        }

        return host;
    }

    /**
     * Returns false without consulting any filters when miner blocking is disabled, the request is
     * null, the page URL is empty or the request is for the main frame.
     */
    public final boolean shouldBlock(WebResourceRequest request, String currentUrl) {
        if (((RemoteConfig) policy).isMinerBlockDisabled()) return false;
        if (request == null) return false;
        if (StringUtils.isNullOrEmpty(currentUrl)) return false;
        if (request.isForMainFrame()) return false;
        if (StringUtils.isNullOrEmpty(currentUrl)) return false;

        String pageDomain = toDomain(currentUrl);

        List<String> domains = whitelist.getPendingUrls();
        for (String domain : domains) {
            if (pageDomain.equals(domain)) {
                return false;
            }

        }

        if (engine.refresh(currentUrl, pageDomain)) {
            return false;
        }

        // This is the page domain again; classifyRequest uses it to judge whether the request is
        // third party.
        String requestUrl = toDomain(currentUrl);

        RequestOptions options = new RequestOptions();
        try {
            Map<String, String> headers = request.getRequestHeaders();
            String header = headers != null ? headers.get("X-Requested-With") : null;
            // Requests tagged as XMLHttpRequest get bit 0x40 and skip classifyRequest, so their
            // third-party flag keeps the value RequestOptions was created with.
            if (header != null && header.equals("XMLHttpRequest")) {
                options.resourceType |= 0x40L;
            } else {
                classifyRequest(request.getUrl(), requestUrl, options);
            }
        } catch (Exception e) {
            BrowserUtils.logError(request.getUrl().toString(), e);
            request.getUrl().toString();
            StreamResolver.buildUrl(tag);
            options.resourceType |= 0x100L;
        }

        return matchesFilter(request.getUrl().toString(), options, currentUrl);
    }

    /**
     * Sets one resource-type bit from the path extension, then the third-party flag. Opaque URIs
     * such as 'mailto:a@b' get 0x100 and return before the third-party check.
     */
    public static void classifyRequest(Uri requestUri, String pageDomain, RequestOptions options) {
        if (requestUri.isOpaque()) {
            options.resourceType |= 0x100L;
            return;
        }

        String path = requestUri.getPath();
        // A null path or an empty extension gives 0x100; for example, '/lib/App.JS' gives 'js' and
        // bit 1.
        String extension = path != null ? FilePaths.getExtensionName(path).toLowerCase() : null;
        if (StringUtils.isNullOrEmpty(extension)) {
            options.resourceType |= 0x100L;
        } else {
            extension = extension.toLowerCase();

            if (extension.equals("js")) {
                options.resourceType |= 1L;
            } else if (extension.equals("css")) {
                options.resourceType |= 4L;
            } else if (FileTypes.isType(extension, FileType.IMAGE)) {
                options.resourceType |= 2L;
            } else if (extension.equals("swf")) {
                options.resourceType |= 8L;
            } else if (PAGE_EXTENSION_PATTERN.matcher(extension).find()) {
                options.resourceType |= 0x20L;
            } else {
                options.resourceType |= 0x100L;
            }
        }

        boolean isThirdParty;
        String requestHost = requestUri.getHost();
        // A request with no host is treated as first party.
        if (StringUtils.isNullOrEmpty(requestHost)) {
            isThirdParty = false;
        } else {
            String requestDomain = UrlNormalizer.stripPrefixes(requestHost);
            // A host that isSubdomainOf does not place under the page domain is third party
            // outright.
            if (!StringUtils.isSubdomainOf(requestDomain, pageDomain)) {
                isThirdParty = true;
            } else {
                // A subdomain with fewer than two extra dots before the page domain is first party
                int dotCount = 0;
                // Only dots in the prefix before the page domain are counted. For page
                // 'example.com', 'cdn.example.com' has the prefix 'cdn.' with one dot and stays
                // first party, while 'a.b.example.com' has 'a.b.' with two dots and becomes third
                // party.
                int diff = requestDomain.length() - pageDomain.length();

                for (int diffIndex = 0; diffIndex < diff; ++diffIndex) {
                    if (requestDomain.charAt(diffIndex) == '.') {
                        ++dotCount;
                        if (dotCount >= 2) {
                            break;
                        }
                    }
                }

                isThirdParty = dotCount >= 2;
            }
        }

        options.isThirdParty = isThirdParty;
    }

    /**
     * Blocks when the engine's update returns true for the request URL, its options, the page URL
     * and the page domain.
     */
    public final boolean matchesFilter(String targetUrl, RequestOptions options, String sourceUrl) {
        String requestUrl = toDomain(sourceUrl);
        boolean updateResult = engine.update(targetUrl, options, sourceUrl, requestUrl);
        if (updateResult) {
            StreamResolver.buildUrl(tag);
            return true;
        }

        return false;
    }
}
