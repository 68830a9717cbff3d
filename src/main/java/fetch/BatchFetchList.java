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
    public static final List patterns = Arrays.asList("instagram.com/api/graphql", "instagram.com/graphql/query");
}
