/*
 * Holds fixed lists for one video site: its host, an empty extras list, an empty file path prefix
 * list and a blank video file name. Each non-empty list comes from ListUtils.listOf, given the
 * value and a capacity-one ArrayList twice.
 */
package site.hosts;

import lists.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SiteHostLists {
    
    public static final List bitchuteHosts;
    
    public static final List bitchuteExtras;
    
    public static final List bitchuteFilePathPrefixes;
    
    public static final List blankVideoNames;
    
    static {
        ArrayList hostList = new ArrayList<>(1);
        Object host = "bitchute.com";
        bitchuteHosts = ListUtils.listOf(host, hostList, host, hostList);
        bitchuteExtras = Collections.emptyList();
        bitchuteFilePathPrefixes = Collections.emptyList();
        ArrayList nameList = new ArrayList<>(1);
        Object videoName = "blank.mp4";
        blankVideoNames = ListUtils.listOf(videoName, nameList, videoName, nameList);
    }
}
