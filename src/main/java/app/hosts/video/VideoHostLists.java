/*
 * Static host and path-suffix lists built once when the class loads: one host, one file suffix,
 * and two empty allowed and blocked lists.
 */
package app.hosts.video;

import lists.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class VideoHostLists {

    public static final List vimeoHosts;
    public static final List allowedHosts;
    public static final List blockedHosts;
    public static final List fileSuffixes;

    static {
        Object[] itemsArray = {"vimeo.com"};
        ArrayList list = new ArrayList(1);
        Object obj = itemsArray[0];
        // The single host string and a one-slot list go to ListUtils.listOf to form the host list.
        vimeoHosts = ListUtils.listOf(obj, list, obj, list);

        // Both lists are immutable and empty, so any lookup against them finds nothing.
        allowedHosts = Collections.emptyList();
        blockedHosts = Collections.emptyList();

        Object[] itemsArray1 = {"/file.mp4"};
        ArrayList list1 = new ArrayList(1);
        Object obj1 = itemsArray1[0];
        fileSuffixes = ListUtils.listOf(obj1, list1, obj1, list1);
    }
}
