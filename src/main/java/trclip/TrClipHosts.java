package trclip;

import java.util.Collections;
import java.util.List;

/**
 * Page hosts on which StreamResolver.shouldBlockRequest suppresses this kind of preview clip. The
 * first commit does not carry the host names, so the list is empty.
 */
public abstract class TrClipHosts {
    /**
     * Exposes an immutable empty host list, so no host ever matches, and attempts to add one
     * throw.
     */
    public static final List hosts = Collections.emptyList();
}
