/*
 * Holds fixed, unmodifiable lists of host-name fragments and URL substrings. xhcdnUrlMarkers mixes
 * host-plus-path starts with one path ending, and noDomains is a shared empty list.
 */
package app.parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class XHamsterHosts {

    public static final List<String> xhamsterDomains = Collections.unmodifiableList(
            Arrays.asList("xhamster",
                          "xhday.com"));

    public static final List<String> xhamsterLiveHosts = Collections.singletonList("xhamsterlive");

    public static final List<String> xhcdnUrlMarkers = Collections.unmodifiableList(
            Arrays.asList("xhcdn.com/key=",
                          "xhcdn.com/token=",
                          "/urlset/master.m3u8"));

    public static final List<String> noDomains = Collections.emptyList();

}
