/*
 * Holds fixed lists for one site: its host, a get_file path prefix under that host, and empty
 * extras and blank-name lists. Each non-empty list comes from ListUtils.listOf, given the value
 * and a capacity-one ArrayList twice.
 */
package site.ixsavia;

import lists.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class IxsaViaHostLists {
    
    public static final List ixsaviaHosts;
    public static final List ixsaviaExtras;
    public static final List ixsaviaFilePathPrefixes;
    public static final List ixsaviaBlankVideoNames;
    
    static {
        ArrayList hostList = new ArrayList<>(1);
        Object host = "ixsavia.com";
        ixsaviaHosts = ListUtils.listOf(host, hostList, host, hostList);
        ixsaviaExtras = Collections.emptyList();
        ArrayList prefixList = new ArrayList<>(1);
        Object prefix = "ixsavia.com/get_file/";
        ixsaviaFilePathPrefixes = ListUtils.listOf(prefix, prefixList, prefix, prefixList);
        ixsaviaBlankVideoNames = Collections.emptyList();
    }
}
