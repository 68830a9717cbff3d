package app.resolver;

/**
 * The redirect rule of UrlResolver: redirects to its hosts keep the original request's query.
 */
public final class HostRule {
}
