/*
 * All five host lists are one fixed-size list holding a single domain, so they always agree, and
 * add or remove on any of them throws. patterns is immutable and empty.
 */
package fetch;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The site whose pages load their media through batched API requests (Tab shows its address,
 * detectSiteType reads its API answers). The first commit does not carry the request paths that
 * DispatchTask holds back until their page has started, so patterns is empty.
 */
public final class BatchFetchList {
    public static final List domains = Arrays.asList("instagram.com");
    public static final List entries = domains;
    public static final List hosts = domains;
    public static final List webHosts = domains;
    public static final List apiHosts = domains;
    public static final List patterns = Collections.emptyList();
}
