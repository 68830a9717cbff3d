package fetch;

import java.util.Arrays;
import java.util.List;

/**
 * Sites whose pages load their media through batched API requests: their hosts, and the request
 * paths that are held back until the page that asked for them has started.
 */
public final class BatchFetchList {
    public static final List domains = Arrays.asList("instagram.com");
    public static final List entries = domains;
    public static final List hosts = domains;
    /** The web hosts whose "?__a=1&__d=dis" JSON pages carry the media. */
    public static final List webHosts = domains;
    /** The hosts that /api/v1/media/<id>/info/ requests end with. */
    public static final List apiHosts = domains;
    public static final List patterns = Arrays.asList("instagram.com/api/graphql", "instagram.com/graphql/query");
}
