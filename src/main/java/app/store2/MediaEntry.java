/*
 * Mutable record with one public field per column. The six-argument constructor rebuilds a stored
 * row, and the two-argument one makes a new list the user adds.
 */
package app.store2;

/**
 * One ad-block filter list subscription, a row of adblock_subscriptions: the list's name, its
 * attribution, the address it is fetched from, when it was last updated and for how long (both in
 * seconds) it stays fresh.
 */
public final class MediaEntry {
    public long id;
    public String name;
    public String attribution;
    public String url;
    public long lastUpdateTime;
    public long expireTime;

    public MediaEntry(long id, String name, String attribution, String url, long lastUpdateTime, long expireTime) {
        this.id = id;
        this.name = name;
        this.attribution = attribution;
        this.url = url;
        this.lastUpdateTime = lastUpdateTime;
        this.expireTime = expireTime;
    }

    /**
     * A list the user adds: never updated yet, so it is due at once; fresh four days (the built-in
     * list's 345600 s) unless its file names a longer expiry.
     */
    public MediaEntry(String name, String url) {
        // Id 0 and an empty, non-null attribution; 345600 s is 4 × 86400 s.
        this(0L, name, "", url, 0L, 345600L);
    }
}
