/*
 * Two shared immutable empty lists, so no URL fragment can match either of them.
 */
package hj;

import java.util.Collections;
import java.util.List;

/**
 * URL fragments of placeholder videos that the loader skips (whitelist) unless they also match
 * the blacklist. The first commit does not carry the fragments, so both lists are empty.
 */
public abstract class HostConfig {
    public static final List whitelist = Collections.emptyList();
    public static final List blacklist = Collections.emptyList();
}
