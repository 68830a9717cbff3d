/*
 * Publishes the inherited prefix list under the name prefixes; it is the same list object, not a
 * copy.
 */
package app.urls;

import java.util.List;

/** App-link prefixes the browser consumes instead of loading (the Facebook app's "fb://" links). */
public abstract class UrlPrefixes extends UrlPatterns {
    public static final List prefixes = FACEBOOK_PREFIXES;
}
