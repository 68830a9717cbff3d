/*
 * One static CacheEntry, built once when the class loads and shared by every reader.
 */
package placeholders;

import hj.CacheEntry;

/**
 * The entry of UnsupportedSites.extraHosts that checks URLs against the placeholder host lists
 * (type 0).
 */
public abstract class VideoPlaceholders {
    public static final CacheEntry placeholderUrl = new CacheEntry(0);
}
