/*
 * An enum with one constant, MATCHED; it has no value for a miss.
 */
package app.video.sites;

/**
 * The outcome of matching a URL against a site's markers.
 */
public enum SiteMatch {
    MATCHED
}
