package hosts;

/**
 * Hosts whose segment downloads need particular handling.
 */
public abstract class KnownHosts {
    /**
     * DASH segments from this host are joined track by track when they cannot be merged directly.
     * No host of the first commit is known for it, so no URL contains it.
     */
    public static final String remuxHost = "\u0000";
}
