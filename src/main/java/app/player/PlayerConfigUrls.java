package app.player;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.text.StringUtils;

public abstract class PlayerConfigUrls {

    public static final List hosts;
    public static final List excludedHosts;
    public static final List paths;
    public static final List excludedPaths;


    /**
     * All five checks must hold. A null query fails isNonEmpty before contains is called on it, so
     * no exception is thrown.
     */
    public static boolean isPlayerConfigRequest(URL url) {
        String queryStr = url.getQuery();
        boolean result =
                // host must be one of the known hosts.
                StringUtils.matchesAny(url.getHost(), hosts) &&
                        // path of the url should be a player config url.
                        url.getPath().contains("/player_config") &&
                        // the query should not be empty.
                        StringUtils.isNonEmpty(queryStr) &&
                        // the query should contain specific parameters
                        queryStr.contains("video_hash=") &&
                        queryStr.contains("video_id=");
        return result;
    }

    static {
        // Only these hosts count; the lists are unmodifiable, and adding to them throws an
        // exception.
        hosts = Collections.unmodifiableList(Arrays.asList("pornlib.com", "pornlib.icu"));
        excludedHosts = Collections.emptyList();
        paths = Collections.unmodifiableList(Arrays.asList("/player_config", "/player_config_json"));
        excludedPaths = Collections.emptyList();
    }
}
