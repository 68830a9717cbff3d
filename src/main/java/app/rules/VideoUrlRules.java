/*
 * Static URL lists filled once at class load: one host, one stream path segment, and empty allowed
 * and blocked path lists.
 */
package app.rules;

import lists.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class VideoUrlRules {

    public static final List hosts;
    public static final List allowedPaths;
    public static final List streamPaths;
    public static final List blockedPaths;

    static {
        Object host = "youjizz.com";
        ArrayList hostList = new ArrayList<>(1);
        hosts = ListUtils.addAndWrap(host, hostList, host, hostList);
        allowedPaths = Collections.emptyList();
        Object streamPath = "/_hls/videos/";
        ArrayList streamPathList = new ArrayList<>(1);
        // As with hosts, the list returned by ListUtils.addAndWrap becomes the field rather than
        // streamPathList itself.
        streamPaths = ListUtils.addAndWrap(streamPath, streamPathList, streamPath, streamPathList);
        blockedPaths = Collections.emptyList();
    }
}
